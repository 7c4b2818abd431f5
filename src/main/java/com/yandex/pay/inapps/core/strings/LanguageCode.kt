package com.yandex.pay.inapps.core.strings

/**
 * Languages the SDK's texts come in; [code] is the ISO 639 language code.
 */
enum class LanguageCode(val code: String) {
    RU("ru"),
    EN("en"),
}
