package com.yandex.pay.inapps

/**
 * Bundle type, used for launching a Bolt contract. Depending on [PaymentSession] SDK may use the
 * type, which will be used in order to launch the contract.
 */
data class YPayContractParams(
    val paymentSession: PaymentSession,
    val paymentData: PaymentData
)
