/*
 * Draws a checkbox as a ConstraintLayout whose background swaps between checked and unchecked
 * drawables.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable
import com.yandex.pay.inapps.core.widgets.R as WidgetsR

public class YPayCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    @Volatile
    private var isChecked = false

    init {
        // Shows the unchecked drawable until setChecked is first called.
        background = context.getCompatDrawable(WidgetsR.drawable.ypay_bg_checkbox_unchecked)
    }

    /**
     * Each call loads a fresh drawable for the new state and replaces the background before
     * recording the flag, so calling it with an unchanged value still resets the background.
     */
    public fun setChecked(checked: Boolean) {
        background = if (checked) {
            context.getCompatDrawable(WidgetsR.drawable.ypay_bg_checkbox_checked)
        } else {
            context.getCompatDrawable(WidgetsR.drawable.ypay_bg_checkbox_unchecked)
        }

        isChecked = checked
    }
}
