/*
 * Formats an amount as a currency string for a locale using the JDK NumberFormat. A new formatter
 * is built on each call, and whole amounts are shown without fraction digits.
 */
package com.yandex.pay.inapps.core.finances.format

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Форматирует ценники с учётом валюты и локали.
 */

object PriceFormatter {
    internal fun format(
        currency: Currency,
        locale: Locale,
        value: BigDecimal,
        roundToWhole: Boolean,
    ): String {
        val formatter = NumberFormat.getCurrencyInstance(locale).apply {
            this.currency = currency
            // The remainder test treats 12.00 as whole, so it prints with no decimals, while 12.50
            // keeps the currency's default digits. With roundToWhole set, 12.50 is rounded to a
            // whole number as well.
            if (this@PriceFormatter.isIntegerValue(value) || roundToWhole) {
                maximumFractionDigits = 0
            }
        }
        return formatter.format(value)
    }

    private fun isIntegerValue(decimal: BigDecimal): Boolean {
        return decimal.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0
    }
}
