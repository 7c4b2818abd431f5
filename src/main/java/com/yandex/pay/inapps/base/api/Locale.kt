package com.yandex.pay.inapps.base.api

/**
 * Language of the SDK's screens; SYSTEM follows the device.
 */
enum class Locale {
    SYSTEM,
    RU,
    EN,
}
