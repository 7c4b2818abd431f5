/*
 * Strips the field to digits, asks CardNetworkRules whether they start an American Express number,
 * then walks them group by group with a space between groups.
 */
package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import com.yandex.pay.inapps.base.core.models.cards.CardNetwork
import javax.inject.Inject

/**
 * Formats the card number field as the user types: digits only, at most 19, in groups of four
 * ("4111 1111 1111 1111"), or 4-6-5 for American Express ("3782 822463 10005").
 */
internal class CardNumberFormatter @Inject constructor() {

    fun format(text: String): String {
        val digits = text.filter { it.isDigit() }.take(MAX_DIGITS)
        val groups = if (CardNetworkRules.networkOf(digits) == CardNetwork.AMEX) AMEX_GROUPS else null
        val result = StringBuilder()
        var start = 0
        var group = 0
        while (start < digits.length) {
            // Past the three Amex sizes, getOrNull gives null, so longer input falls back to
            // fours: 19 Amex digits come out as 4-6-5-4.
            val size = groups?.getOrNull(group) ?: GROUP_SIZE
            if (start > 0) result.append(' ')
            // The last group may be short: six digits give "4111 11".
            result.append(digits, start, minOf(start + size, digits.length))
            start += size
            group++
        }
        return result.toString()
    }

    private companion object {
        const val MAX_DIGITS = 19
        const val GROUP_SIZE = 4
        val AMEX_GROUPS = listOf(4, 6, 5)
    }
}
