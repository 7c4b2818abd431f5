/*
 * Models one user card as a member of the sealed UserPaymentMethod hierarchy.
 */
package com.yandex.pay.inapps.base.core.models.cards

import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.network.models.cards.TrustCardId
import com.yandex.pay.inapps.core.network.models.common.Uid

/**
 * The private fields are hidden from callers but still count in equals, hashCode, toString and
 * copy.
 */
data class UserCard(
    val id: CardId,
    private val uid: Uid,
    private val trustCardId: TrustCardId?,
    private val isEnabled: Boolean,
    private val allowedAuthMethods: List<AuthMethod>,
    private val issuerBank: String,
    val cardNetwork: CardNetwork,
    val last4Digits: String,
    val bankLogo: BankLogo?,
    val yaBankData: YaBankData,
) : UserPaymentMethod
