/*
 * Holds four string values that kotlinx.serialization maps to and from the JSON keys uid,
 * login_id, op and op_id.
 */
package com.yandex.pay.inapps.core.network.models.frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenizationContextDto(
    @SerialName("uid") val uid: String,
    @SerialName("login_id") val loginId: String,
    @SerialName("op") val op: String,
    @SerialName("op_id") val opId: String,
)
