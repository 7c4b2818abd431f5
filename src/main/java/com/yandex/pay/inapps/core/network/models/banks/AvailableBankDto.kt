/*
 * Describes one bank as received over the network, mapping snake_case JSON keys onto Kotlin
 * properties through kotlinx.serialization.
 */
package com.yandex.pay.inapps.core.network.models.banks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any key except package_name is missing, while a missing package_name becomes
 * null.
 */
@Serializable
data class AvailableBankDto(
    @SerialName("member_id") val memberId: String,
    @SerialName("is_sbscr_supported") val isTokenSubscribeSupported: Boolean,
    @SerialName("member_name") val memberName: String,
    @SerialName("member_name_rus") val memberNameRus: String,
    @SerialName("issuer_bank") val issuerBank: String,
    @SerialName("url_template") val urlTemplate: String,
    @SerialName("package_name") val bankPackageName: String? = null,
)
