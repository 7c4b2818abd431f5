/*
 * Shows split plans as an animated list whose rows are SplitPlanItemView instances. Callers
 * register a plan-change handler and a hint-click handler, and createItemView passes them into
 * each new row. Each row fills the list's width and wraps its content height.
 */
package com.yandex.pay.inapps.feature.splitview.parts.list

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.pay.inapps.feature.splitview.anim.AnimatedConstraintLayout
import com.yandex.pay.inapps.feature.splitview.anim.AnimatedListLayout
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan
import com.yandex.pay.inapps.feature.splitview.parts.item.SplitPlanItemState
import com.yandex.pay.inapps.feature.splitview.parts.item.SplitPlanItemView

internal class SplitPlansAnimatedList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AnimatedListLayout<SplitPlanItemState>(context, attrs, defStyleAttr) {

    /**
     * Null means plan clicks are ignored. Each row's lambda reads this field at click time, so
     * setting it later still reaches rows that already exist.
     */
    private var changeCurrentPlanHandler: ((SplitPlan) -> Unit)? = null

    private var paymentIncreasedHintClickHandler: () -> Unit = {}

    fun setupPlanChangingHandler(changeCurrentPlanHandler: ((SplitPlan) -> Unit)?) {
        this.changeCurrentPlanHandler = changeCurrentPlanHandler
    }

    /**
     * Unlike the plan handler, this value is captured when a row is created, so a later call does
     * not affect rows already built.
     */
    fun setupPaymentIncreasedHintClickHandler(handler: () -> Unit) {
        paymentIncreasedHintClickHandler = handler
    }

    /**
     * The plan callback is wrapped in a lambda so that rows use whichever changeCurrentPlanHandler
     * is current when they are clicked.
     */
    override fun createItemView(state: SplitPlanItemState): AnimatedConstraintLayout<SplitPlanItemState> = SplitPlanItemView(
        context = context,
        onPaymentIncreasedHintClick = paymentIncreasedHintClickHandler,
        onPlanSelect = {
            changeCurrentPlanHandler?.invoke(it)
        },
    ).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }
}
