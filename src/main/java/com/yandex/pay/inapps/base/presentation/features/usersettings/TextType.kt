package com.yandex.pay.inapps.base.presentation.features.usersettings

/**
 * Colour role of a settings text.
 */
enum class TextType {
    PRIMARY,
    SECONDARY,
    POSITIVE,
    NEGATIVE,
}
