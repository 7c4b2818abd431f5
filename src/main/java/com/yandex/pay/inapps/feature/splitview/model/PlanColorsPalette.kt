/*
 * Maps each split status to a color integer, used as a plan's optional palette overlay.
 */
package com.yandex.pay.inapps.feature.splitview.model

internal data class PlanColorsPalette(
    val colorMap: Map<SplitStatus, Int>,
)
