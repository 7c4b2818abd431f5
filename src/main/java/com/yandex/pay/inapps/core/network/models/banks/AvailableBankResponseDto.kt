/*
 * Decodes the bank list response, holding every AvailableBankDto under sbp_members plus the
 * popular_member_ids strings; both keys are required.
 */
package com.yandex.pay.inapps.core.network.models.banks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailableBankResponseDto(
    @SerialName("sbp_members") val banksList: List<AvailableBankDto>,
    @SerialName("popular_member_ids") val popularMemberIds: List<String>,
)
