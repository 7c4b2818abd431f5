/*
 * Maps a JSON response about a payment URL onto Kotlin fields through kotlinx.serialization,
 * renaming snake_case keys to camelCase properties.
 */
package com.yandex.pay.inapps.core.network.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentUrlMetaInfoResponseDto(
    @SerialName("order_token") val orderToken: String,
    @SerialName("merchant_id") val merchantId: String,
    @SerialName("full_payment_url") val longUrl: String,
    @SerialName("simplified_status") val orderStatus: SimplifiedPaymentStatus,
    @SerialName("simplified_current_status") val lastTransactionStatus: SimplifiedPaymentStatus? = null,
    @SerialName("return_url") val returnUrl: String? = null
)
