/*
 * Shows the same card inputs driven by a State snapshot. Callers build a State and pass it to
 * render on the main thread. render locks or unlocks the inputs, switches between the expanded
 * number layout and the collapsed date/CVV layout with an animation, and moves focus. It then
 * shows the number as plain or masked text and pushes text and error flags into each input.
 * isExpandedNumber and isScanAvailable are shared by render and the two switch methods to decide
 * whether the NFC icon is visible, and a tap on that icon calls onScanClick.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayViewCardInputBinding
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.TextState
import com.yandex.pay.inapps.core.design.extensions.hide
import com.yandex.pay.inapps.core.design.extensions.runLayoutChangesAnimation
import com.yandex.pay.inapps.core.design.extensions.show
import com.yandex.pay.inapps.core.design.extensions.setLocked as setViewLocked

internal class CardInputViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: YpayViewCardInputBinding =
        YpayViewCardInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last isNfcAvailable seen by render; switchToCardNumber reads it so the icon comes back on
     * expanding only when scanning was offered.
     */
    private var isScanAvailable: Boolean = false
    /**
     * Starts true because the inflated layout is the same one expandedConstraintSet is cloned
     * from.
     */
    private var isExpandedNumber = true
    /**
     * Both sets are cloned once, and applyTo later swaps constraints on binding.root without
     * inflating anything again.
     */
    private val expandedConstraintSet = ConstraintSet().apply {
        clone(context, R.layout.ypay_view_card_input)
    }
    private val collapsedConstraintSet = ConstraintSet().apply {
        clone(context, R.layout.ypay_view_card_input_collapsed_card_number)
    }
    private val animationDuration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()

    val cardNumberInput: CardNumberInput = binding.ypayCardNumberInput
    val cardExpirationDateInput: ExpirationDateInput = binding.ypayCardExpirationDateInput
    val cardCvvInput: CvvInput = binding.ypayCardCvvInput

    /**
     * Called when the user taps the NFC icon to scan the card instead of typing it.
     */
    var onScanClick: (() -> Unit)? = null

    init {
        binding.ypayNfcIcon.isVisible = false
        // The callback is read at click time, so assigning onScanClick after construction still
        // works; while it is null, taps do nothing.
        binding.ypayNfcIcon.setOnClickListener { onScanClick?.invoke() }
    }

    @Volatile
    private var state: State = State.default()

    @MainThread
    fun render(state: State) {
        this.state = state

        // A disabled state locks everything and returns at once, so focus, text and errors keep
        // their previous values until an enabled state arrives.
        if (!state.isEnabled) {
            setLocked(true)
            return
        } else {
            setLocked(false)
        }

        // The NFC icon is offered only where the device can scan, and only in the expanded layout.
        isScanAvailable = state.isNfcAvailable
        // Set here as well as in the switch methods, so the icon is still right when no layout
        // switch follows; for example, Number focus while already expanded, with isNfcAvailable
        // false, hides it.
        binding.ypayNfcIcon.isVisible = isExpandedNumber && isScanAvailable

        // Number expands the layout and shows plain text; both Details cases collapse it and mask
        // the number.
        when (state.focusedElement) {
            State.FocusedElement.Number -> {
                switchToCardNumber()
                cardNumberInput.gainFocus()
                updateCardNumberTextState(TextState.REGULAR)
            }
            State.FocusedElement.Details.DateExpiration -> {
                switchToCardDetails()
                cardExpirationDateInput.gainFocus()
                updateCardNumberTextState(TextState.MASKED)
            }
            State.FocusedElement.Details.Cvv -> {
                switchToCardDetails()
                cardCvvInput.gainFocus()
                updateCardNumberTextState(TextState.MASKED)
            }
        }

        cardNumberInput.apply {
            // The masked number is pushed on every enabled render, whichever field has focus.
            setTextFieldValueMasked(state.numberInputState.cardNumberMasked)
            moveCursor()
            // A null image leaves the current network icon as it is.
            state.numberInputState.cardNetworkImage?.let { updateCardTypeView(it) }

            // Each field shows or hides its own error on its own isValid flag.
            if (state.numberInputState.isValid) hideError() else showError()
        }
        cardExpirationDateInput.apply {
            setTextIfNew(state.dateInputState.date)

            if (state.dateInputState.isValid) hideError() else showError()
        }
        cardCvvInput.apply {
            setTextIfNew(state.cvvInputState.cvv)

            if (state.cvvInputState.isValid) hideError() else showError()
        }
    }

    private fun setLocked(locked: Boolean) {
        binding.ypayCardBindingLayout.setViewLocked(locked)
        cardNumberInput.setLocked(locked)
        cardCvvInput.setLocked(locked)
        cardExpirationDateInput.setLocked(locked)
    }

    internal fun setSecurityCodeType(type: Int) {
        cardCvvInput.setSecurityCodeType(type)
    }

    /**
     * The early return means repeated renders with Number focus don't re-apply constraints or
     * restart the animation.
     */
    private fun switchToCardNumber() {
        if (isExpandedNumber) return
        isExpandedNumber = true
        expandedConstraintSet.applyTo(binding.root)
        binding.ypayNfcIcon.isVisible = isScanAvailable
        binding.root.runLayoutChangesAnimation(animationDuration)
    }

    /**
     * The icon is always hidden when collapsed, whatever isScanAvailable holds.
     */
    private fun switchToCardDetails() {
        if (!isExpandedNumber) return
        isExpandedNumber = false
        collapsedConstraintSet.applyTo(binding.root)
        binding.ypayNfcIcon.isVisible = false
        binding.root.runLayoutChangesAnimation(animationDuration)
    }

    /**
     * REGULAR shows the plain text view and hides the masked one, and MASKED does the reverse. Any
     * other value leaves both views as they are.
     */
    private fun updateCardNumberTextState(state: TextState) {
        with(cardNumberInput) {
            when (state) {
                TextState.REGULAR -> {
                    binding.ypayPanInputText.show()
                    binding.ypayPanInputTextMasked.hide()
                }
                TextState.MASKED -> {
                    binding.ypayPanInputText.hide()
                    binding.ypayPanInputTextMasked.show()
                }
                else -> Unit // do nothing
            }
        }
    }

    /**
     * A full snapshot of the view, and render expects a complete one on each call.
     */
    data class State(
        val focusedElement: FocusedElement,
        val numberInputState: NumberInputState,
        val dateInputState: DateInputState,
        val cvvInputState: CvvInputState,
        val isNfcAvailable: Boolean,
        val isEnabled: Boolean,
    ) {

        /**
         * Details groups the two targets that need the collapsed layout, so Number is the only
         * target that expands it.
         */
        sealed interface FocusedElement {
            object Number : FocusedElement

            sealed interface Details : FocusedElement {
                object DateExpiration : Details
                object Cvv : Details
            }
        }

        /**
         * render displays cardNumberMasked, while isValid drives the error and cardNetworkImage
         * the network icon.
         */
        data class NumberInputState(
            val cardNumber: String,
            val cardNumberMasked: String,
            val isValid: Boolean,
            val cardNetworkImage: Int?,
        )

        data class DateInputState(
            val date: String,
            val isValid: Boolean,
            val completelyEntered: Boolean,
        )

        data class CvvInputState(val cvv: String, val isValid: Boolean)

        companion object {
            /**
             * Empty fields that are all valid, so no errors show, with the number focused, NFC off
             * and input enabled.
             */
            fun default(): State = State(
                focusedElement = FocusedElement.Number,
                numberInputState = NumberInputState("", "", isValid = true, null),
                dateInputState = DateInputState("", isValid = true, completelyEntered = false),
                cvvInputState = CvvInputState("", isValid = true),
                isNfcAvailable = false,
                isEnabled = true
            )
        }
    }
}
