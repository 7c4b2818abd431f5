package com.yandex.pay.inapps.core.network.models.frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ответ supply токенизации
 */
@Serializable
data class SupplyPaymentDataResponseDto(
    val status: String,
    @SerialName("message_code")
    val messageCode: String,
)
