/*
 * Applies a SettingsText to a TextView. It first picks a text colour from the text type, then
 * hides the view or shows it with a string resource or plain text.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings.adapter

import android.widget.TextView
import com.yandex.pay.inapps.base.presentation.features.usersettings.SettingsText
import com.yandex.pay.inapps.base.presentation.features.usersettings.TextType
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.hide
import com.yandex.pay.inapps.core.design.extensions.show

fun TextView.setSettingsText(settingsText: SettingsText) {
    // Any other text type leaves the current colour unchanged, so a recycled view can keep a
    // colour from an earlier bind.
    when (settingsText.textType) {
        TextType.PRIMARY -> setTextColor(this.context.getColor(R.color.ypay_text_primary))
        TextType.SECONDARY -> setTextColor(this.context.getColor(R.color.ypay_text_secondary))
        TextType.POSITIVE -> setTextColor(this.context.getColor(R.color.ypay_text_positive))
        TextType.NEGATIVE -> setTextColor(this.context.getColor(R.color.ypay_text_negative))
        else -> {}
    }
    // Hidden is compared by equality, and its colour has already been applied above. A
    // SettingsText of another kind leaves visibility and text unchanged.
    if (settingsText == SettingsText.Hidden) {
        hide()
    } else if (settingsText is SettingsText.ResText) {
        show()
        // Resolves the string resource through the view's own context.
        setText(context.getString(settingsText.res))
    } else if (settingsText is SettingsText.Text) {
        show()
        setText(settingsText.text)
    }
}
