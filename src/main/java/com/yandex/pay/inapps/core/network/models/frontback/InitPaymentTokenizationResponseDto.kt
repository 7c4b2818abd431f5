/*
 * Models the tokenization-init response body, which carries a single tokenization context.
 */
package com.yandex.pay.inapps.core.network.models.frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when tokenization_context is missing, because the field has no default.
 */
@Serializable
data class InitPaymentTokenizationResponseDto(
    @SerialName("tokenization_context")
    val tokenizationContext: TokenizationContextDto,
)
