/*
 * A vertical layout that holds the inflated label, text field and hint. A watcher keeps the hint
 * in step with the field's text, and the label's colour marks errors. The lock, focus and text
 * setters act on the inner views, so callers can drive the field without touching its children.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.yandex.pay.inapps.base.databinding.YpayViewExpirationDateInputBinding
import com.yandex.pay.inapps.base.presentation.views.keyboard.Keyboard
import com.yandex.pay.inapps.core.design.R as CoreDesignR
import com.yandex.pay.inapps.core.design.extensions.setLockedButAlwaysDisableIsClickable
import com.yandex.pay.inapps.core.design.extensions.setLocked

/**
 * Expiry date field (MM/YY) with a hint and an error colour on the label, built like [CvvInput].
 */
class ExpirationDateInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The two-argument inflate adds the layout's views straight into this LinearLayout. Because
     * this property is declared before the init block, those views already exist when init reads
     * them.
     */
    val binding = YpayViewExpirationDateInputBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The hint is shown only while the field is empty
        binding.ypayExpirationDateInputTextHint.visibility =
            if (binding.ypayExpirationDateInputText.text.isEmpty()) VISIBLE else GONE

        // This watcher only toggles the hint; no date formatting is done here.
        binding.ypayExpirationDateInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Runs after every change to the text, including setTextIfNew and replacements
                // made by other watchers, so the hint follows programmatic edits too, not only
                // typing.
                binding.ypayExpirationDateInputTextHint.visibility = if (p0.isNullOrEmpty()) VISIBLE else GONE
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
    }

    fun setLocked(locked: Boolean) {
        binding.ypayExpirationDateInputLabel.setLockedButAlwaysDisableIsClickable(locked)
        binding.ypayExpirationDateInputText.setLocked(locked)
    }

    /**
     * Focus is requested before the keyboard is shown, because showSoftInput acts on the view that
     * holds input focus and may otherwise be ignored.
     */
    fun gainFocus() {
        binding.ypayExpirationDateInputText.apply {
            requestFocus()
            Keyboard.show(this)
        }
    }

    /**
     * Only the label changes colour; the entered text keeps its look. The colour is resolved
     * against the current theme on each call.
     */
    fun showError() {
        binding.ypayExpirationDateInputLabel.setTextColor(
            ResourcesCompat.getColor(resources, CoreDesignR.color.ypay_text_negative, context.theme)
        )
    }

    /**
     * Restores the secondary colour, so showError and hideError can be called in any order and any
     * number of times.
     */
    fun hideError() {
        binding.ypayExpirationDateInputLabel.setTextColor(
            ResourcesCompat.getColor(resources, CoreDesignR.color.ypay_text_secondary, context.theme)
        )
    }

    /**
     * Matching text is not set again, so the field's watchers (and the formatter) do not fire for
     * nothing and the cursor stays where it is.
     */
    internal fun setTextIfNew(date: String) {
        if (binding.ypayExpirationDateInputText.text.toString() != date) {
            binding.ypayExpirationDateInputText.setText(date)
        }
    }
}
