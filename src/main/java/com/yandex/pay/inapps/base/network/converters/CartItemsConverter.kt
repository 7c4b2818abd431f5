/*
 * Maps each cart item DTO to a CartItem, keeping list order and size. Quantity, measurements and
 * receipt go through their own converters, while prices, totals, title and type are copied as they
 * stand.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.CartItem
import com.yandex.pay.inapps.core.network.models.CartItemDto
import javax.inject.Inject

internal class CartItemsConverter @Inject constructor(
    private val cartItemQuantityConverter: CartItemQuantityConverter,
    private val measurementsConverter: MeasurementsConverter,
    private val receiptConverter: ReceiptConverter,
) {

    fun reverse(from: List<CartItemDto>): List<CartItem> {
        // map creates exactly one CartItem per DTO, so an empty list yields an empty list.
        // Per-item measurements come back null from MeasurementsConverter when the DTO has none.
        return from.map {
            CartItem(
                productId = it.productId,
                quantity = cartItemQuantityConverter.reverse(it.quantity),
                total = it.total,
                title = it.title,
                subtotal = it.subtotal,
                measurements = measurementsConverter.reverse(it.measurements),
                unitPrice = it.unitPrice,
                discountedUnitPrice = it.discountedUnitPrice,
                type = it.type,
                receipt = receiptConverter.reverse(it.receipt)
            )
        }
    }
}
