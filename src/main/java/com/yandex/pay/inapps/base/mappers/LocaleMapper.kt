/*
 * Maps the public Locale to a LanguageCode, with SYSTEM mapping to null because it names no fixed
 * language.
 */
package com.yandex.pay.inapps.base.mappers

import com.yandex.pay.inapps.base.api.Locale
import com.yandex.pay.inapps.core.strings.LanguageCode

internal fun Locale.toLanguageCode(): LanguageCode? = when (this) {
    Locale.SYSTEM -> null
    Locale.RU -> LanguageCode.RU
    Locale.EN -> LanguageCode.EN
}
