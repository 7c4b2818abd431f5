/*
 * Formats a numeric string for a locale, printing no fraction digits when the value is whole or
 * integerOnly is set; text that does not parse comes back as is.
 */
package com.yandex.pay.inapps.core.design.format

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

object PriceFormatter {

    fun formatPoints(locale: Locale, value: String, integerOnly: Boolean = false): String {
        return value.toBigDecimalOrNull()?.let { decimal ->
            val numberFormatter = NumberFormat.getNumberInstance(locale)
            // "12.00" strips to scale 0, so it counts as whole.
            if (isIntegerValue(decimal) || integerOnly) {
                numberFormatter.maximumFractionDigits = 0
            }
            numberFormatter.format(decimal)
        } ?: value
    }

    private fun isIntegerValue(decimal: BigDecimal): Boolean =
        decimal.signum() == 0 || decimal.scale() <= 0 ||
            decimal.stripTrailingZeros().scale() <= 0
}
