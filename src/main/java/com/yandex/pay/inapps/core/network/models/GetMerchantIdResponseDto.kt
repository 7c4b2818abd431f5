/*
 * Holds the merchant id, full payment URL and order token decoded from a JSON response by
 * kotlinx.serialization.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields are non-null and have no defaults, so decoding fails if any of these snake_case
 * keys is missing.
 */
@Serializable
internal data class GetMerchantIdResponseDto(
    @SerialName("merchant_id")
    val merchantId: String,
    @SerialName("full_payment_url")
    val fullPaymentUrl: String,
    @SerialName("order_token")
    val orderToken: String
)
