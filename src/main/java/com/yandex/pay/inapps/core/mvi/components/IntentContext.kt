/*
 * Wraps a StoreContext for the intent-scoped sideEffect and reducer extensions.
 */
package com.yandex.pay.inapps.core.mvi.components

internal data class IntentContext<STATE, SIDE_EFFECT>(val storeContext: StoreContext<STATE, SIDE_EFFECT>)
