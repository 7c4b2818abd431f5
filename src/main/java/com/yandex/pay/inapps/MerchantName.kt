package com.yandex.pay.inapps

/**
 * The merchant's name, shown to the payer.
 */
public data class MerchantName(
    public val value: String,
)
