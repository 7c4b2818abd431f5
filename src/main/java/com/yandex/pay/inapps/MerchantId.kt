package com.yandex.pay.inapps

/**
 * The merchant's id, as issued to the merchant.
 */
public data class MerchantId(
    public val value: String,
)
