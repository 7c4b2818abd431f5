package com.yandex.pay.inapps.core.network.models.tfacodechallenge.split

/**
 * The SMS code the payer entered for a split transaction.
 */
data class SplitCheckTfaCodeParams(
    val code: String,
    val transactionId: String,
)
