/*
 * Describes one settings text slot: hidden, a literal string or a string resource, each carrying a
 * TextType.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

import androidx.annotation.StringRes

sealed interface SettingsText {
    val textType: TextType

    object Hidden : SettingsText {
        /**
         * Hidden still reports PRIMARY, so every variant has a textType.
         */
        override val textType: TextType = TextType.PRIMARY
    }

    data class Text(
        val text: String,
        override val textType: TextType,
    ) : SettingsText

    data class ResText(
        @StringRes val res: Int,
        override val textType: TextType = TextType.PRIMARY,
    ) : SettingsText
}
