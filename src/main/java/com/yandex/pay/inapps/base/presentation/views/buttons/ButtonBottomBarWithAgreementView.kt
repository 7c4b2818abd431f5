/*
 * A bottom bar view: it inflates its layout into itself, exposes the main button's state and
 * callback slots, and on a button press first reports the trial view's status and then the click.
 * Callers set the callbacks after construction, and a callback left null is skipped.
 */
package com.yandex.pay.inapps.base.presentation.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.base.databinding.YpayViewBottomBarWithAgrementBinding
import com.yandex.pay.inapps.core.design.extensions.setAccessibilityNodeClass
import com.yandex.pay.inapps.core.design.extensions.setOnAwaitClickListener
import com.yandex.pay.inapps.core.typography.R
import com.yandex.pay.inapps.core.utils.ext.lazyUnsafe
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.inapps.core.widgets.view.ShadowFrameLayout

class ButtonBottomBarWithAgreementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ShadowFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this view at
     * construction.
     */
    private val binding =
        YpayViewBottomBarWithAgrementBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Gets and sets the state of the inner button directly; this view keeps no copy of its own.
     */
    var mainButtonState: MainButtonStateView
        get() = binding.ypayButton.state
        set(value) {
            binding.ypayButton.state = value
        }

    /**
     * Dimension pixel sizes are read from resources only on first access, not in the constructor.
     */
    private val plusViewHeight by lazyUnsafe { context.resources.getDimensionPixelSize(R.dimen.ypay_plus_view_height) }
    private val plusTrialViewHeight by lazyUnsafe { context.resources.getDimensionPixelSize(R.dimen.ypay_plus_trial_view_height) }

    /**
     * Every callback is nullable and is invoked with ?. so an unset callback is skipped with no
     * error.
     */
    var onPlusTrialStatusChange: ((Boolean?) -> Unit)? = null
    var onMainButtonClick: (() -> Unit)? = null
    var onPlusPointsViewClick: ((CurrencyCode) -> Unit)? = null
    var onLicenseClick: ((String) -> Unit)? = null

    init {
        // The 800L value is passed to setOnAwaitClickListener together with the click action.
        binding.ypayButton.setOnAwaitClickListener(800L) {
            // Trial status goes out before onMainButtonClick, so the handler of the click can
            // already use it; the status may be null.
            onPlusTrialStatusChange?.invoke(binding.ypayPlusTrialView.getTrialStatus())
            onMainButtonClick?.invoke()
        }
        // Reports the view to accessibility services as a Button class.
        binding.ypayButton.setAccessibilityNodeClass(Button::class.java)
    }

    private companion object
}
