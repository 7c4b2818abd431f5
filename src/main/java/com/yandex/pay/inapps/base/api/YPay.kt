package com.yandex.pay.inapps.base.api

/**
 * The SDK-wide look: the activity sets theme and locale from its intent, screens read them.
 */
object YPay {

    @Volatile
    var theme: YPayThemeColorScheme = YPayThemeColorScheme.SYSTEM

    @Volatile
    var locale: Locale = Locale.SYSTEM
}
