/*
 * Holds the cashback amount for one payment method; the nested Id is either the new-card or SBP
 * singleton, or a card id compared by value.
 */
package com.yandex.pay.inapps.base.core.models.cashback

data class CashbackBatchItem internal constructor(
    private val id: Id,
    val amount: String,
    private val isYaBank: Boolean,
    private val cashbackLimits: CashbackBatchItemLimit?
) {
    interface Id {
        object NewCard : Id
        object Sbp : Id
        data class Card internal constructor(@Suppress(names = ["unused"]) private val cardId: String) : Id
    }
}
