package com.yandex.pay.inapps.presentation.features.paymentwebview.data

import com.yandex.pay.inapps.YPayApiEnvironment

/**
 * The mobile SDK payment page of [environment], its query filled by [block].
 */
internal fun buildMobSdkPaymentUrl(
    environment: YPayApiEnvironment,
    block: PaymentUrlBuilder.() -> Unit,
): PaymentUrlBuilder.Info = PaymentUrlBuilder.forMobSdk(environment).apply(block).build()

/**
 * The applink the payment page sends the web view to with the result; only its host is compared.
 */
internal fun buildResultApplinkUrl(
    environment: YPayApiEnvironment,
    clientId: String,
): PaymentUrlBuilder.Info = PaymentUrlBuilder.forResult(environment, clientId).build()
