/*
 * Holds one immutable snapshot of the payment summary that SummaryItemView renders.
 * selectedDiscountType is looked up in discountsMap, and a null type or a missing key means no
 * discount is shown.
 */
package com.yandex.pay.inapps.base.presentation.views.payment

import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.core.finances.FinancialAmount

import java.math.BigDecimal

data class SummaryItemStateView(
    val summaryState: State,
    val merchantName: String?,
    val currencyCode: CurrencyCode,
    val orderSum: FinancialAmount,
    val selectedDiscountType: Type?,
    val discountsMap: Map<Type, Discount>,
    val isClickable: Boolean,
    val countProducts: Int,
) {

    enum class State {
        NORMAL,
        LOADING,
    }

    enum class Type {
        SPLIT,
    }

    data class Discount(
        val discount: BigDecimal,
        val discountedOrderSum: FinancialAmount,
    )

    companion object {
        /**
         * Starts in LOADING, so the view keeps the total and the label transparent until a NORMAL
         * state is set.
         */
        val DEFAULT_STATE = SummaryItemStateView(
            summaryState = State.LOADING,
            merchantName = null,
            currencyCode = CurrencyCode.RUB,
            orderSum = FinancialAmount.ZERO,
            selectedDiscountType = null,
            discountsMap = emptyMap(),
            isClickable = false,
            countProducts = 0,
        )
    }
}
