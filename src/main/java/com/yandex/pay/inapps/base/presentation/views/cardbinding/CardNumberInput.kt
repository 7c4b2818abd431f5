/*
 * A vertical card-number input whose layout has a plain number field, a masked field and a label,
 * plus a hint that is visible only while the plain field is empty. Callers can write into either
 * field, read the masked one back as bare digits, lock all three views, focus the plain field, set
 * a start-side card icon, and switch the label colour. showError first resets the label through
 * hideError, then sets the negative colour.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.yandex.pay.inapps.base.databinding.YpayViewCardNumberInputBinding
import com.yandex.pay.inapps.base.presentation.views.keyboard.Keyboard
import com.yandex.pay.inapps.core.design.R as CoreDesignR
import com.yandex.pay.inapps.core.design.extensions.setLockedButAlwaysDisableIsClickable
import com.yandex.pay.inapps.core.design.extensions.setLocked

import java.io.IOException

class CardNumberInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with this view as the parent, so the layout's views are attached here before the
     * init block reads them.
     */
    val binding = YpayViewCardNumberInputBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Private; only showError reads it, to decide what it returns.
     */
    private var textFieldValue: String
        get() = binding.ypayPanInputText.text.toString()
        set(value) {
            binding.ypayPanInputText.setText(value)
        }

    val textFieldValueMasked: String
        @Throws(IOException::class)
        get() = binding.ypayPanInputTextMasked.text?.filter { it.isDigit() }?.toString().orEmpty()

    init {
        orientation = VERTICAL
        // The start-aligned, vertically centred gravity is set once here rather than read from
        // attributes.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The hint is shown only while the field is empty
        binding.ypayPanInputTextHint.visibility = if (binding.ypayPanInputText.text.isEmpty()) VISIBLE else GONE

        binding.ypayPanInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Runs after every edit, including programmatic setText calls, so the hint follows
                // the current text.
                binding.ypayPanInputTextHint.visibility = if (p0.isNullOrEmpty()) VISIBLE else GONE
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
    }

    fun setTextFieldValueMasked(value: String) {
        binding.ypayPanInputTextMasked.setText(value)
    }

    fun setLocked(locked: Boolean) {
        binding.ypayPanInputLabel.setLockedButAlwaysDisableIsClickable(locked)
        binding.ypayPanInputText.setLocked(locked)
        binding.ypayPanInputTextMasked.setLocked(locked)
    }

    /**
     * With force set to false the call does nothing.
     */
    fun gainFocus(force: Boolean = true) {
        binding.ypayPanInputText.apply {
            if (force) {
                requestFocus()
                Keyboard.show(this)
            }
        }
    }

    fun updateCardTypeView(@DrawableRes iconId: Int) {
        // The icon goes on the start side and the other three sides are cleared with 0; both
        // fields get the same icon.
        binding.ypayPanInputText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
        binding.ypayPanInputTextMasked.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
    }

    fun moveCursor() {
        binding.ypayPanInputText.apply {
            // Puts the cursor after the last character.
            text?.also { setSelection(it.length) }
        }
    }

    /**
     * The label turns negative whatever the text is; the result is true only when the field holds
     * non-blank text.
     */
    fun showError(): Boolean {
        hideError()
        val result = textFieldValue.isNotBlank()
        binding.ypayPanInputLabel.setTextColor(ResourcesCompat.getColor(resources, CoreDesignR.color.ypay_text_negative, context.theme))
        return result
    }

    internal fun setCardNumberIfNew(cardNumber: String) {
        // Spaces are stripped before comparing, so a field showing "1234 5678" matches "12345678"
        // and is not rewritten, which would also fire the text watcher again.
        if (binding.ypayPanInputText.text.toString().replace(" ", "") != cardNumber) {
            binding.ypayPanInputText.setText(cardNumber)
        }
    }

    fun hideError() {
        binding.ypayPanInputLabel.setTextColor(ResourcesCompat.getColor(resources, CoreDesignR.color.ypay_text_secondary, context.theme))
    }

}
