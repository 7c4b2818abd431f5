/*
 * Builds a contact row that inflates its item layout into itself, makes its root clickable and
 * focusable, and routes taps on the edit control to a caller-supplied callback.
 */
package com.yandex.pay.inapps.base.presentation.views.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.yandex.pay.inapps.base.databinding.YpayViewContactItemBinding
import com.yandex.pay.inapps.core.design.R.color

class ContactListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: YpayViewContactItemBinding = YpayViewContactItemBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
    )
    /**
     * Both colors are resolved once, at construction, against the context theme.
     */
    private val errorColor = ResourcesCompat
        .getColor(resources, color.ypay_text_negative, context.theme)
    private val tertiaryColor = ResourcesCompat
        .getColor(resources, color.ypay_text_secondary, context.theme)

    init {
        // Clickable and focusable let the whole row take touches and keyboard or accessibility
        // focus.
        binding.root.apply {
            isClickable = true
            isFocusable = true
        }
    }

    /**
     * Each call replaces the previous click listener; passing null leaves a listener that does
     * nothing.
     */
    fun setOnEditClick(listener: (() -> Unit)?) {
        binding.ypayEditHandler.setOnClickListener { listener?.invoke() }
    }
}
