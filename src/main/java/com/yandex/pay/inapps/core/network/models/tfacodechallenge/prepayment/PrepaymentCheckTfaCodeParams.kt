package com.yandex.pay.inapps.core.network.models.tfacodechallenge.prepayment

/**
 * The SMS code the payer entered for a prepayment transaction.
 */
data class PrepaymentCheckTfaCodeParams(
    val code: String,
    val transactionId: String,
)
