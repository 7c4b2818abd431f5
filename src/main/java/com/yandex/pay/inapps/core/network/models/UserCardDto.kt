package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.network.models.cards.TrustCardId
import com.yandex.pay.inapps.core.network.models.common.Uid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One of the user's saved cards.
 */
@Serializable
data class UserCardDto(
    val id: CardId,
    val uid: Uid,
    @SerialName("trust_card_id")
    val trustCardId: TrustCardId? = null,
    @SerialName("allowed_auth_methods")
    val allowedAuthMethods: List<String> = emptyList(),
    @SerialName("issuer_bank")
    val issuerBank: String,
    @SerialName("card_network")
    val cardNetwork: String,
    @SerialName("last4")
    val last4Digits: String,
    @SerialName("ya_bank")
    val yaBank: YaBankDto? = null,
)
