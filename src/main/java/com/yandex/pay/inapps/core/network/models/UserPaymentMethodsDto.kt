/*
 * Serializable holder of the user's cards and sbp_tokens lists; both are required, with no
 * defaults.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPaymentMethodsDto(
    val cards: List<UserCardDto>,
    @SerialName("sbp_tokens")
    val sbpTokens: List<SbpTokenDto>,
)
