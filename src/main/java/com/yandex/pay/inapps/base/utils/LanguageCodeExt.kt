/*
 * Maps the SDK Locale setting to a LanguageCode, where SYSTEM follows the device's default
 * language.
 */
package com.yandex.pay.inapps.base.utils

import com.yandex.pay.inapps.base.api.Locale
import com.yandex.pay.inapps.core.strings.LanguageCode

internal val Locale.code: LanguageCode
    get() = when (this) {
        Locale.SYSTEM -> getLanguageCode()
        Locale.RU -> LanguageCode.RU
        Locale.EN -> LanguageCode.EN
    }

private fun getLanguageCode(): LanguageCode {
    val currentLocaleLanguageCode = java.util.Locale.getDefault().language
    // Only English maps to EN, and any other device language falls back to RU.
    return when (currentLocaleLanguageCode) {
        LanguageCode.EN.code -> LanguageCode.EN
        else -> LanguageCode.RU
    }
}
