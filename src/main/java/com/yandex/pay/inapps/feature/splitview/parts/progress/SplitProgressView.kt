/*
 * Draws a split payment plan as a row of centred amount labels, each coloured by payment status
 * and laid out by a constraint Flow helper. The Flow is created and added once in init. Each
 * render call swaps the child labels and points the Flow at their ids. Only the labels held in
 * insertedViews are ever removed, so the Flow survives every render.
 */
package com.yandex.pay.inapps.feature.splitview.parts.progress

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.inapps.core.design.extensions.getCurrentLocale
import com.yandex.pay.inapps.core.design.format.PriceFormatter
import com.yandex.pay.inapps.core.typography.R
import com.yandex.pay.inapps.core.widgets.R as WidgetsR
import com.yandex.pay.inapps.feature.splitview.model.SplitPayment
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan
import com.yandex.pay.inapps.feature.splitview.model.SplitStatus
import com.yandex.pay.inapps.feature.splitview.model.SplitViewState

internal class SplitProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val flow = Flow(context)
    /**
     * Pixel gap between neighbouring labels, read once from a dimension resource.
     */
    private val horizontalGap = context.resources.getDimensionPixelSize(R.dimen.ypay_grid_6)
    /**
     * Labels added by the last render, kept so that the next render removes exactly these and not
     * the Flow.
     */
    private var insertedViews: List<View> = emptyList()
    /**
     * Set by the host. The label listener reads this property at click time, so a later assignment
     * still takes effect.
     */
    var onPaymentIncreasedHintClick: () -> Unit = {}

    init {
        // The layout gets a generated id when none was set from attributes.
        if (id == NO_ID) {
            id = generateViewId()
        }
        with(flow) {
            id = generateViewId()
            setHorizontalGap(this@SplitProgressView.horizontalGap)
            setOrientation(Flow.HORIZONTAL)
            // The first and last labels sit at the edges, and the remaining space is spread
            // between the labels.
            setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(flow)
    }

    /**
     * Lays out one segment per payment of [plan], in order: its amount on the colour of its
     * status, taken from the plan's palette overlay when it has one. A segment of an increased
     * payment takes clicks and calls [onPaymentIncreasedHintClick]. The segments of the previous
     * plan are removed first.
     */
    fun render(plan: SplitPlan, splitViewState: SplitViewState?) {
        insertedViews.forEach(::removeView)
        insertedViews = plan.payments.map { payment -> createPaymentView(payment, plan) }
        insertedViews.forEach(::addView)
        // Flow positions only the referenced ids, in array order, so the labels follow payment
        // order. With no payments the array is empty.
        flow.referencedIds = insertedViews.map(View::getId).toIntArray()
    }

    private fun createPaymentView(payment: SplitPayment, plan: SplitPlan): View = TextView(context).apply {
        id = generateViewId()
        gravity = Gravity.CENTER
        text = PriceFormatter.formatPoints(context.getCurrentLocale(), payment.amount.toString())
        // An overlay colour for the status wins over the default resource. getValue throws
        // NoSuchElementException for a status that has no entry in defaultStatusColors.
        setBackgroundColor(
            plan.paletteOverlay?.colorMap?.get(payment.status)
                ?: context.getColor(defaultStatusColors.getValue(payment.status))
        )
        // Labels of other payments get no click listener.
        if (payment.isIncreased) {
            setOnClickListener { onPaymentIncreasedHintClick() }
        }
    }

    private companion object {
        /**
         * Fallback colour resources per status, used when the plan's overlay has no colour for it.
         */
        val defaultStatusColors = mapOf(
            SplitStatus.PAID to WidgetsR.color.ypay_split_status_paid,
            SplitStatus.COMING to WidgetsR.color.ypay_split_status_coming,
            SplitStatus.FAILED to WidgetsR.color.ypay_split_status_failed,
            SplitStatus.CANCELED to WidgetsR.color.ypay_split_status_canceled,
        )
    }
}
