/*
 * Serializable tokenization context whose private identifier fields are hidden from Kotlin callers
 * but still written as JSON, three of them under snake_case keys.
 */
package com.yandex.pay.inapps.core.network.models.trust.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TokenizeContextDto(
    private val uid: String,
    @SerialName("login_id") private val loginId: String,
    @SerialName("op") private val operation: String,
    @SerialName("op_id") private val operationId: String,
)
