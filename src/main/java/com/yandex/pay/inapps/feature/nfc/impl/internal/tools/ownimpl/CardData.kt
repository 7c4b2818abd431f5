package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl

/**
 * What the reader takes from a card: its number and its expiry as "MM/YY".
 */
internal data class CardData(
    val cardNumber: String,
    val cardExpire: String,
)
