/*
 * Serializable record of one SBP token, mapping snake_case JSON keys to camelCase properties
 * through SerialName.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so decoding throws if any key is missing.
 */
@Serializable
data class SbpTokenDto(
    val id: String,
    val name: String,
    @SerialName("member_id") val memberId: String,
    @SerialName("member_name") val memberName: String,
    @SerialName("member_name_rus") val memberNameRus: String,
    @SerialName("issuer_bank") val issuerBank: String
)
