/*
 * Shows a row with a plus-points line and a trial toggle, and reports the toggle state only after
 * the caller has marked the trial as editable; until then the answer is null.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.widgets.databinding.YpayViewTrialPlusBinding

public class PlusTrialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = YpayViewTrialPlusBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var trialEditable = false

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.trialToggle.isEnabled = enabled
        // rootView is View.getRootView, the topmost view of the hierarchy this view is attached
        // to, or this view itself when detached.
        rootView.isEnabled = enabled
    }

    public fun setPoints(points: Int) {
        binding.ypayPlusPointsReturn.text = resources.getString(
            R.string.ypay_get_plus_points,
            points.toString()
        )
    }

    public fun setTrialEditable(value: Boolean) {
        trialEditable = value
    }

    public fun getTrialStatus(): Boolean? =
        if (!trialEditable) null else {
            binding.trialToggle.isChecked
        }
}
