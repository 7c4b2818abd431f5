/*
 * Serializable card tokenization request body; the card details go out under the JSON key data.
 */
package com.yandex.pay.inapps.core.network.models.trust.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TokenizationRequestDto(
    val method: String,
    @SerialName("data")
    val cardData: TokenizeCardDataDto,
    val context: TokenizeContextDto
)
