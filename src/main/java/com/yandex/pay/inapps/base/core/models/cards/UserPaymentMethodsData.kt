/*
 * Bundles a user's card data and SBP token data as two lists.
 */
package com.yandex.pay.inapps.base.core.models.cards

data class UserPaymentMethodsData(
    val cards: List<CardData>,
    val sbpTokenData: List<SbpTokenData>,
)
