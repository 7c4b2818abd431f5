package com.yandex.pay.inapps.core.network.models.tfacodechallenge.prepayment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a code submission (prepayment and split alike).
 */
@Serializable
internal data class PrepaymentCheckTfaCodeRequestDto(
    @SerialName("code")
    val tfaCode: String,
)
