package com.yandex.pay.inapps.base.api

/**
 * Colour scheme of the SDK's screens; SYSTEM follows the device's night mode.
 */
enum class YPayThemeColorScheme {
    SYSTEM,
    LIGHT,
    DARK,
}
