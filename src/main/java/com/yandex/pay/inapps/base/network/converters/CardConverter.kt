/*
 * Converts a user card DTO into CardData. It copies the identifiers and bank fields, parses the
 * network string through CardNetwork.fromString and hands the Ya bank part to YaBankConverter.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.cards.CardData
import com.yandex.pay.inapps.base.core.models.cards.CardNetwork
import com.yandex.pay.inapps.core.network.models.UserCardDto
import javax.inject.Inject

internal class CardConverter @Inject constructor(
    private val authMethodConverter: AuthMethodConverter,
    private val yaBankConverter: YaBankConverter,
) {

    fun convert(from: UserCardDto): CardData {
        // Unknown auth-method strings become null in AuthMethodConverter, and mapNotNull drops
        // them. For example, ["PAN_ONLY", "OTHER"] yields [PanOnly], and an empty list stays
        // empty.
        return CardData(
            id = from.id,
            uid = from.uid,
            trustCardId = from.trustCardId,
            allowedAuthMethods = from.allowedAuthMethods
                .mapNotNull(authMethodConverter::convert),
            issuerBank = from.issuerBank,
            cardNetwork = CardNetwork.fromString(from.cardNetwork),
            last4Digits = from.last4Digits,
            yaBankData = yaBankConverter.reverse(from.yaBank)
        )
    }
}
