/*
 * Holds one list row's plan with an optional split view state, and reuses the plan's uuid as the
 * row's animation identity.
 */
package com.yandex.pay.inapps.feature.splitview.parts.item

import com.yandex.pay.inapps.feature.splitview.anim.AnimatedItemState
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan
import com.yandex.pay.inapps.feature.splitview.model.SplitViewState

internal data class SplitPlanItemState(
    val plan: SplitPlan,
    val splitViewState: SplitViewState?,
    private val nestedPlansCount: Int,
) : AnimatedItemState {
    /**
     * Rows built from the same plan instance keep the same uuid even when splitViewState or
     * nestedPlansCount changes.
     */
    override val uuid: String
        get() = plan.uuid
}
