package com.yandex.pay.inapps.base.core.models.merchant

/**
 * The payment URL whose merchant is asked for.
 */
internal data class MerchantIdRequestParams(
    val url: String,
)
