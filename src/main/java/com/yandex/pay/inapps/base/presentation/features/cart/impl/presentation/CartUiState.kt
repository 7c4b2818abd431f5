/*
 * Cart screen states: ShimmerContent draws itemCount placeholder rows, and Content carries the
 * order, total and currency, with a non-null splitDiscountSum showing the split discount block.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation

import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartItem
import com.yandex.pay.inapps.core.finances.FinancialAmount

internal sealed interface CartUiState {

    data class Content(
        val totalAmount: FinancialAmount,
        val orderList: List<CartItem>,
        val currencyCode: CurrencyCode,
        val splitDiscountSum: FinancialAmount?,
    ) : CartUiState

    data class ShimmerContent(
        val itemCount: Int,
    ) : CartUiState
}
