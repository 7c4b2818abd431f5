package com.yandex.pay.inapps.base.presentation

import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.CardNumber
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The new-card entry lets the user on only with a number that passes both the Luhn and the length
 * check, and with an expiry (typed MM/YY) that is a real month not yet over.
 */
@RunWith(RobolectricTestRunner::class)
class CardEntryValidationTest {
    private val validation = ValidationFacade()
    private val parser = ExpirationDateParser()

    private fun numberAccepted(number: String) = CardNumber(number).let {
        validation.validateCardNumber(it) && validation.validateCardNumberLength(it)
    }

    private fun expiryAccepted(text: String) = validation.validateExpiryDate(parser.parseExpiryDate(text))

    @Test
    fun numberFailingTheLuhnCheckIsRefused() {
        assertTrue(numberAccepted("4111 1111 1111 1111"))
        assertFalse(numberAccepted("4111 1111 1111 1112"))
    }

    @Test
    fun numberOfAWrongLengthIsRefused() {
        // Both pass the Luhn check, but a Visa number has 13 to 19 digits and a Mastercard one 16.
        assertFalse(numberAccepted("4000 0000 0002"))
        assertFalse(numberAccepted("5555 5555 5555 4444 0"))
        assertTrue(numberAccepted("5555 5555 5555 4444"))
    }

    @Test
    fun pastOrInvalidExpiryIsRefused() {
        assertFalse(expiryAccepted("01/20"))
        assertFalse(expiryAccepted("13/40"))
        assertFalse(expiryAccepted("12/"))
        assertTrue(expiryAccepted("12/99"))
    }
}
