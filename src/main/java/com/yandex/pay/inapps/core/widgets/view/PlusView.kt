/*
 * Renders one plus-points banner from a PlusStateView: assigning state runs render, which picks
 * one show function by the state's viewState. Each function sets the banner text and which of the
 * title and explanation lines show. Zero points in the almost-limit and points states hide the
 * whole view instead, and any later non-hidden state makes it visible again.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.widgets.databinding.YpayViewBasementPlusBinding

public class PlusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = YpayViewBasementPlusBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The initializer bypasses the setter, so nothing is rendered until the first assignment; each
     * assignment re-renders, even with an unchanged value.
     */
    public var state: PlusStateView = PlusStateView.DEFAULT_STATE
        set(value) {
            field = value
            render(value)
        }

    private fun render(state: PlusStateView) {
        when (state.viewState) {
            PlusStateView.State.LIMIT_REACHED -> showLimitReached()
            PlusStateView.State.ALMOST_LIMIT -> showAlmostLimit(state.points)
            PlusStateView.State.PLUS_POINTS -> showPlusPoints(state.points)
            PlusStateView.State.NO_LIMIT -> showNoLimit()
            PlusStateView.State.PLUS_AFTER_TRIAL -> showPlusAfterTrial(state.points)
        }
    }

    private fun showLimitReached() {
        with(binding) {
            // Inside with(binding) this visibility is the view's own, since the binding has no
            // such property; the banner shows whatever the point count.
            visibility = View.VISIBLE
            ypayPlusPointsReturn.text = context.getString(
                R.string.ypay_payment_plus_points_limit_reached
            )
            ypayTitleReturn.visibility = View.GONE
            ypayPlusPointReturnWhy.visibility = View.GONE
        }
    }

    private fun showAlmostLimit(plusPoints: Int) {
        with(binding) {
            if (plusPoints != 0) {
                visibility = View.VISIBLE
                // getQuantityString picks the plural form from plusPoints and formats it in, so 1
                // and 5 may read differently; a period is appended here, unlike showPlusPoints.
                ypayPlusPointsReturn.text =
                    "${resources.getQuantityString(R.plurals.ypay_plus_points, plusPoints, plusPoints)}."
                ypayTitleReturn.visibility = View.VISIBLE
                ypayPlusPointReturnWhy.visibility = View.VISIBLE
            } else {
                showNoLimit()
            }
        }
    }

    private fun showPlusPoints(plusPoints: Int) {
        with(binding) {
            if (plusPoints != 0) {
                visibility = View.VISIBLE
                ypayPlusPointsReturn.text =
                    resources.getQuantityString(R.plurals.ypay_plus_points, plusPoints, plusPoints)
                ypayTitleReturn.visibility = View.VISIBLE
                // Same text as the almost-limit case but without the explanation line or trailing
                // period.
                ypayPlusPointReturnWhy.visibility = View.GONE
            } else {
                showNoLimit()
            }
        }
    }

    private fun showPlusAfterTrial(points: Int) {
        with(binding) {
            visibility = View.VISIBLE
            ypayPlusPointsReturn.text =
                resources.getString(
                    R.string.ypay_cashback_plus_only,
                    points.toString()
                )
            ypayTitleReturn.visibility = View.GONE
            ypayPlusPointReturnWhy.visibility = View.GONE
        }
    }

    private fun showNoLimit() {
        visibility = View.GONE
    }
}
