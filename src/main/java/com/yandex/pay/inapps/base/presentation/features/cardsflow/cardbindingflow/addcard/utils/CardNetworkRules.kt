package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import com.yandex.pay.inapps.base.core.models.cards.CardNetwork
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber

/**
 * What the card entry knows of a card number before any request: the network its leading digits
 * (issuer ranges) belong to, the number lengths that network issues and the length of its security
 * code. Spaces and other separators are not digits and are ignored.
 */
internal object CardNetworkRules {

    fun digitsOf(cardNumber: CardNumber): String = cardNumber.value.filter { it.isDigit() }

    fun networkOf(digits: String): CardNetwork = when {
        digits.startsWith("34") || digits.startsWith("37") -> CardNetwork.AMEX
        digits.prefixIn(2200..2204) -> CardNetwork.MIR
        digits.prefixIn(51..55) || digits.prefixIn(2221..2720) -> CardNetwork.MASTERCARD
        digits.startsWith("4") -> CardNetwork.VISA
        digits.prefixIn(3528..3589) -> CardNetwork.JCB
        digits.startsWith("6011") || digits.prefixIn(644..649) || digits.startsWith("65") -> CardNetwork.DISCOVER
        digits.startsWith("62") -> CardNetwork.UNIONPAY
        digits.startsWith("50") || digits.prefixIn(56..58) || digits.startsWith("63") || digits.startsWith("67") ->
            CardNetwork.MAESTRO
        else -> CardNetwork.UNKNOWN
    }

    fun numberLengths(network: CardNetwork): IntRange = when (network) {
        CardNetwork.AMEX -> 15..15
        CardNetwork.MASTERCARD -> 16..16
        CardNetwork.VISA -> 13..19
        CardNetwork.MAESTRO -> 12..19
        else -> 16..19
    }

    fun securityCodeLength(network: CardNetwork): Int = if (network == CardNetwork.AMEX) 4 else 3

    /**
     * True when the first digits, read as a number as long as the range's bounds, fall in [range].
     */
    private fun String.prefixIn(range: IntRange): Boolean {
        val prefixLength = range.first.toString().length
        return length >= prefixLength && take(prefixLength).toInt() in range
    }
}
