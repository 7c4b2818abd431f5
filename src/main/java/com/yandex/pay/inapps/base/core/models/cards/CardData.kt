package com.yandex.pay.inapps.base.core.models.cards

import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.network.models.cards.TrustCardId
import com.yandex.pay.inapps.core.network.models.common.Uid

/**
 * Минимальные данные, необходимые для выполнения операций с ними.
 */
data class CardData(
    val id: CardId,
    val uid: Uid,
    val trustCardId: TrustCardId?,
    val allowedAuthMethods: List<AuthMethod>,
    val issuerBank: String,
    val cardNetwork: CardNetwork,
    val last4Digits: String,
    val yaBankData: YaBankData,
)
