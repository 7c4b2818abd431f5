package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import android.text.Editable
import javax.inject.Inject

/**
 * Keeps the expiry field in the MM/YY form: at most four digits, a slash after the month. The slash
 * is added as soon as the second digit is typed, and dropped with the last year digit on deletion
 * so that backspace can go on into the month.
 */
internal class ExpirationDateFormatter @Inject constructor() {

    /**
     * [isAddition] tells whether the edit added characters (typing) rather than removed them.
     */
    fun formatContent(editable: Editable, isAddition: Boolean) {
        val digits = editable.filter { it.isDigit() }.take(MAX_DIGITS).toString()
        val formatted = when {
            digits.length > MONTH_DIGITS -> digits.substring(0, MONTH_DIGITS) + SEPARATOR + digits.substring(MONTH_DIGITS)
            digits.length == MONTH_DIGITS && isAddition -> digits + SEPARATOR
            else -> digits
        }
        // Replacing fires the field's watchers again; the text then formats to itself and stays.
        if (formatted != editable.toString()) {
            editable.replace(0, editable.length, formatted)
        }
    }

    private companion object {
        const val MAX_DIGITS = 4
        const val MONTH_DIGITS = 2
        const val SEPARATOR = "/"
    }
}
