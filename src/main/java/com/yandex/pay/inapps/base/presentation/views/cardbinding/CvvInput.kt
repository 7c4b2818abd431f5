/*
 * A vertical security-code input with a label whose text is set from a string resource, a single
 * text field, and a hint that is visible only while the field is empty. Its error state changes
 * the label colour and reports through the optional onError callback. That callback receives the
 * wrong-code message from showError and null from hideError.
 */
package com.yandex.pay.inapps.base.presentation.views.cardbinding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import com.yandex.pay.inapps.base.databinding.YpayViewCvnInputBinding
import com.yandex.pay.inapps.base.presentation.views.keyboard.Keyboard
import com.yandex.pay.inapps.core.design.R as CoreDesignR
import com.yandex.pay.inapps.core.design.extensions.setLockedButAlwaysDisableIsClickable
import com.yandex.pay.inapps.core.design.extensions.setLocked
import com.yandex.pay.inapps.core.strings.R

class CvvInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = YpayViewCvnInputBinding.inflate(LayoutInflater.from(context), this)

    private var textFieldValue: String
        get() = binding.ypayCvnInputText.text.toString()
        set(value) {
            binding.ypayCvnInputText.setText(value)
        }

    /**
     * While this is null, showError and hideError only change the label colour.
     */
    var onError: ((String?) -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The hint is shown only while the field is empty
        binding.ypayCvnInputTextHint.visibility = if (binding.ypayCvnInputText.text.isEmpty()) VISIBLE else GONE

        binding.ypayCvnInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                binding.ypayCvnInputTextHint.visibility = if (p0.isNullOrEmpty()) VISIBLE else GONE
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    fun setSecurityCodeType(@StringRes resId: Int) {
        // Replaces the label text, so callers can choose which security-code name is shown.
        binding.ypayCvnInputLabel.text = resources.getString(resId)
    }

    fun setLocked(locked: Boolean) {
        binding.ypayCvnInputLabel.setLockedButAlwaysDisableIsClickable(locked)
        // Locks only the label and the one text field; this view has no masked field.
        binding.ypayCvnInputText.setLocked(locked)
    }

    /**
     * Unlike the card number input, this always takes focus and opens the keyboard.
     */
    fun gainFocus() {
        binding.ypayCvnInputText.apply {
            requestFocus()
            Keyboard.show(this)
        }
    }

    fun showError(): Boolean {
        // Because hideError runs first, a listener gets null and then the message on every
        // showError call.
        hideError()
        // True only for non-blank text; the error colour and message are applied either way.
        val result = textFieldValue.isNotBlank()
        binding.ypayCvnInputLabel.setTextColor(ResourcesCompat.getColor(resources, CoreDesignR.color.ypay_text_negative, context.theme))
        onError?.invoke(resources.getString(R.string.ypay_addcard_input_cvv_wrong))
        return result
    }

    fun hideError() {
        binding.ypayCvnInputLabel.setTextColor(ResourcesCompat.getColor(resources, CoreDesignR.color.ypay_text_secondary, context.theme))
        onError?.invoke(null)
    }

    internal fun setTextIfNew(cvn: String) {
        // Compared exactly, with no space stripping, so only a different value rewrites the field
        // and fires its watcher.
        if (binding.ypayCvnInputText.text.toString() != cvn) {
            binding.ypayCvnInputText.setText(cvn)
        }
    }

    private companion object

}
