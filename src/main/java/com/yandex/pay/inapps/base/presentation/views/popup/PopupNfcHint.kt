/*
 * A text view that shows a fixed NFC hint over a popup background drawable. All styling is set in
 * init, after the XML attributes are applied, so it overrides them. It starts GONE, so the owner
 * must make it visible.
 */
package com.yandex.pay.inapps.base.presentation.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.core.design.R as DesignR
import com.yandex.pay.inapps.core.design.extensions.getColor
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable
import com.yandex.pay.inapps.core.strings.R as StringsR

internal class PopupNfcHint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var canChangeVisibleState: Boolean = true

    init {
        background = getCompatDrawable(R.drawable.ypay_ic_nfc_popup_hint)
        text = context.resources.getString(StringsR.string.ypay_nfc_popup_hint)
        setTextColor(getColor(DesignR.color.ypay_text_primary_dark))
        visibility = View.GONE
        // Centers the text in both directions inside the bubble, while the 20 px bottom padding
        // lifts it slightly.
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        setPadding(0, 0, 0, 20)
    }

    companion object
}
