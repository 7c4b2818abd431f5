package com.yandex.pay.inapps.core.finances.builders

import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.core.finances.exceptions.AmountException

/**
 * Creates [FinancialAmount] object with the specified numeric representation.
 *
 * @throws NumberFormatException in case of invalid string number format.
 * @throws AmountException.NegativeAmount in case of negative number.
 *
 * @return [FinancialAmount] instance.
 */
@Throws(AmountException.NegativeAmount::class, NumberFormatException::class)
fun String.toFinancialAmount(): FinancialAmount {
    // An empty or blank string is not a valid number and throws NumberFormatException.
    return FinancialAmount(this)
}

/**
 * Creates [FinancialAmount] object with the specified numeric representation or `null` in case of error.
 *
 * @return [FinancialAmount] instance.
 */
fun String.toFinancialAmountOrNull(): FinancialAmount? {
    return try {
        FinancialAmount(this)
    } catch (e: Throwable) {
        null
    }
}
