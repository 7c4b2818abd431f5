/*
 * Converts the selected payment method, or its absence, into the id of a cashback batch item,
 * keeping the card id for cards.
 */
package com.yandex.pay.inapps.base.mappers

import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
import com.yandex.pay.inapps.base.core.models.cashback.CashbackBatchItem

internal fun UserPaymentMethod?.toCashbackBatchItemId(): CashbackBatchItem.Id {
    return when (this) {
        is UserCard -> CashbackBatchItem.Id.Card(cardId = id.value)
        is UserSbpToken -> CashbackBatchItem.Id.Sbp
        // A null receiver maps to NewCard, so callers may pass no method without checking first.
        null -> CashbackBatchItem.Id.NewCard
    }
}
