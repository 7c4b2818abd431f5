/*
 * Tokenization response decoded from JSON: an id plus the outcome read from the result key.
 */
package com.yandex.pay.inapps.core.network.models.trust.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TokenizationResponseDto(
    val id: String,
    @SerialName("result")
    val tokenizeResult: TokenizeResult
)
