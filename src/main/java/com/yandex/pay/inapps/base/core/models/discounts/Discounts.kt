/*
 * Models discount data as nested value types, where rates are kept as strings and a discount
 * method reaches its raw amount through its cart item.
 */
package com.yandex.pay.inapps.base.core.models.discounts

import com.yandex.pay.inapps.base.core.models.order.DiscountSlug
import com.yandex.pay.inapps.core.finances.FinancialAmount

internal data class Discounts(
    val maxDiscountRate: MaxDiscountRate,
    val discountMethods: DiscountMethods,
) {
    data class MaxDiscountRate(val value: String)

    /**
     * With no arguments this holds no discount method, since the split discount defaults to null.
     */
    data class DiscountMethods(val splitDiscount: DiscountMethod? = null)

    data class DiscountMethod(
        val slug: DiscountSlug,
        val rate: String,
        val cartItem: DiscountCartItem,
    ) {
        fun extractRawDiscountSum(): FinancialAmount = cartItem.amount.raw
    }

    data class DiscountCartItem(
        val amount: DiscountAmount,
        val description: String,
    )

    data class DiscountAmount(val raw: FinancialAmount)
}
