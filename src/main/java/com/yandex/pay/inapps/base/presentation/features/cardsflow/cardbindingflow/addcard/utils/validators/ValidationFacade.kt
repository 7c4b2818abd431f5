package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNetworkRules
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.ExpiryDate
import java.util.Calendar
import javax.inject.Inject

/**
 * The checks the card entry runs on what the user typed. Card numbers may carry the spaces the
 * formatter puts in; any other non-digit makes a number invalid.
 */
internal class ValidationFacade @Inject constructor() {

    /**
     * Luhn check: from the rightmost digit, every second digit is doubled (minus 9 above 9) and the
     * sum of all digits must end in 0.
     */
    fun validateCardNumber(cardNumber: CardNumber): Boolean {
        val number = cardNumber.value.replace(" ", "")
        if (number.isEmpty() || !number.all { it.isDigit() }) return false
        val sum = number.reversed().mapIndexed { index, char ->
            val digit = char - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }

    /**
     * The number has a length its network (told by its leading digits) issues.
     */
    fun validateCardNumberLength(cardNumber: CardNumber): Boolean {
        val digits = CardNetworkRules.digitsOf(cardNumber)
        return digits.length in CardNetworkRules.numberLengths(CardNetworkRules.networkOf(digits))
    }

    fun isBiggerOrEqualThanMinCardLength(cardNumber: CardNumber, minLength: Int): Boolean =
        CardNetworkRules.digitsOf(cardNumber).length >= minLength

    /**
     * Digits only, as many as the card's network uses: four for American Express, else three.
     */
    fun validateCvv(cvv: Cvv, cardNumber: CardNumber): Boolean {
        val network = CardNetworkRules.networkOf(CardNetworkRules.digitsOf(cardNumber))
        return cvv.value.all { it.isDigit() } && cvv.value.length == CardNetworkRules.securityCodeLength(network)
    }

    /**
     * A month 1-12 of a two-digit year (20YY) that has not ended yet: a card is valid through the
     * last day of its expiry month. An empty date is not valid.
     */
    fun validateExpiryDate(expiryDate: ExpiryDate): Boolean {
        if (expiryDate !is ExpiryDate.NonEmpty) return false
        if (expiryDate.month !in 1..12 || expiryDate.year !in 0..99) return false
        val now = Calendar.getInstance()
        val expiry = (CENTURY + expiryDate.year) * 12 + expiryDate.month
        val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        return expiry >= current
    }

    private companion object {
        const val CENTURY = 2000
    }
}
