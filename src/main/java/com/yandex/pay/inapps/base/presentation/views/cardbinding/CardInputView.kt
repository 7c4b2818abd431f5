/*
 * Hosts the card number, expiration date and CVV inputs, all inflated from one layout into this
 * ConstraintLayout, and hands the three inputs to callers, who drive them directly. The NFC icon
 * is hidden when the view is built. Locking and the security-code type are forwarded to the child
 * inputs.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayViewCardInputBinding
import com.yandex.pay.inapps.core.design.extensions.setLocked as setViewLocked

internal class CardInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so every
     * binding field points inside it.
     */
    private val binding: YpayViewCardInputBinding =
        YpayViewCardInputBinding.inflate(LayoutInflater.from(context), this, true)

    private var isExpandedNumber = true
    private val expandedConstraintSet = ConstraintSet().apply {
        clone(context, R.layout.ypay_view_card_input)
    }
    private val collapsedConstraintSet = ConstraintSet().apply {
        clone(context, R.layout.ypay_view_card_input_collapsed_card_number)
    }
    /**
     * The platform's long animation time in milliseconds, widened to Long.
     */
    private val animationDuration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()

    val cardNumberInput: CardNumberInput = binding.ypayCardNumberInput
    val cardExpirationDateInput: ExpirationDateInput = binding.ypayCardExpirationDateInput
    val cardCvvInput: CvvInput = binding.ypayCardCvvInput

    init {
        // Nothing in this class shows the icon again after this.
        binding.ypayNfcIcon.isVisible = false
    }

    /**
     * Locks or unlocks the container and each of the three inputs separately, so all four always
     * end up in the same locked state.
     */
    public fun setLocked(locked: Boolean) {
        binding.ypayCardBindingLayout.setViewLocked(locked)
        cardNumberInput.setLocked(locked)
        cardCvvInput.setLocked(locked)
        cardExpirationDateInput.setLocked(locked)
    }

    /**
     * Only forwarded; CvvInput decides what each type value means.
     */
    internal fun setSecurityCodeType(type: Int) {
        cardCvvInput.setSecurityCodeType(type)
    }
}
