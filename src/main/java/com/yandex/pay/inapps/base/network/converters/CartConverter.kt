/*
 * Assembles a domain Cart from its DTO. Items, coupons, discounts and measurements go to dedicated
 * converters, and the total is unwrapped to a FinancialAmount.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.Cart
import com.yandex.pay.inapps.core.network.models.CartDto
import javax.inject.Inject

internal class CartConverter @Inject constructor(
    private val cartItemsConverter: CartItemsConverter,
    private val cartTotalConverter: CartTotalConverter,
    private val measurementsConverter: MeasurementsConverter,
    private val couponsConverter: CouponsConverter,
    private val discountsConverter: DiscountsConverter,
) {

    fun reverse(from: CartDto): Cart {
        // The total is mandatory: requireNotNull throws IllegalArgumentException when the DTO
        // lacks it, which fails the whole conversion. Coupons, discounts and measurements may be
        // null and pass through as null.
        return Cart(
            items = cartItemsConverter.reverse(from.items),
            total = cartTotalConverter.reverse(requireNotNull(from.total)),
            cartId = from.cartId,
            externalId = from.externalId,
            coupons = couponsConverter.reverse(from.coupons),
            discounts = discountsConverter.reverse(from.discounts),
            measurements = measurementsConverter.reverse(from.measurements),
        )
    }
}
