package com.yandex.pay.inapps.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import com.yandex.pay.inapps.base.presentation.views.cardbinding.contract.ExpiryDate
import javax.inject.Inject

/**
 * Reads the expiry field: "MM/YY" (or "MMYY") gives the month and the two-digit year as entered,
 * anything shorter or else gives [ExpiryDate.Empty]. The values are not checked here.
 */
internal class ExpirationDateParser @Inject constructor() {

    fun parseExpiryDate(text: String): ExpiryDate {
        val match = EXPIRY_DATE.matchEntire(text.trim()) ?: return ExpiryDate.Empty
        return ExpiryDate.NonEmpty(
            month = match.groupValues[1].toInt(),
            year = match.groupValues[2].toInt(),
        )
    }

    private companion object {
        val EXPIRY_DATE = Regex("""(\d{2})/?(\d{2})""")
    }
}
