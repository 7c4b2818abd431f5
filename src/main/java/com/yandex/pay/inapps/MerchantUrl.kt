package com.yandex.pay.inapps

/**
 * The merchant's site; a null value counts as no url.
 */
public data class MerchantUrl(
    public val value: String?,
)
