/*
 * Unwraps a cart total DTO to its FinancialAmount. It returns the amount object it holds, without
 * changing the value or the currency.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.core.network.models.CartTotalDto
import javax.inject.Inject

internal class CartTotalConverter @Inject constructor() {

    fun reverse(from: CartTotalDto): FinancialAmount {
        return from.amount
    }
}
