package com.yandex.pay.inapps

/**
 * A config class, that represents [PaymentSession] details. In this config UI sdk should perform
 * payment tools specification.
 *
 * @param sessionId a session identifier.
 *
 * @param merchantId identifies merchant details, corresponding the payment session.
 *
 * @param environment the gateway, the session would be processed with.
 */
data class SessionConfig(
    val sessionId: String,
    val merchantId: MerchantId,
    val environment: YPayApiEnvironment
)
