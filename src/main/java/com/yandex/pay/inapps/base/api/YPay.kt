package com.yandex.pay.inapps.base.api

import android.content.Context
import com.yandex.pay.inapps.PaymentSession
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.di.sdk.SdkComponentHolder

/**
 * The SDK-wide look: the activity sets theme and locale from its intent, screens read them.
 * Also the merchant's entry: [getPaymentSession] gives the session to launch the payment with.
 */
object YPay {

    @Volatile
    var theme: YPayThemeColorScheme = YPayThemeColorScheme.SYSTEM

    @Volatile
    var locale: Locale = Locale.SYSTEM

    /**
     * The payment session kept under [key]: created with [config] on the first call, the same
     * session on later calls with that key. By default one session per merchant and environment.
     */
    @JvmStatic
    @JvmOverloads
    fun getPaymentSession(
        context: Context,
        config: YPayConfig,
        key: PaymentSessionKey = PaymentSessionKey("${config.merchantData.id.value}.${config.environment.name}"),
    ): PaymentSession = SdkComponentHolder.getInstance(context)
        .getPaymentSessionFacade()
        .getSessionWithConfig(key, config)
}
