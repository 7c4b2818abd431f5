/*
 * Declares an empty class; the item view switches fields on null versus present.
 */
package com.yandex.pay.inapps.feature.splitview.model

internal class SplitViewState
