/*
 * Copies count, available and label from a cart item quantity DTO into CartItemQuantity one to
 * one. The input must be non-null, unlike the null-tolerant converters beside it.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.CartItemQuantity
import com.yandex.pay.inapps.core.network.models.CartItemQuantityDto
import javax.inject.Inject

internal class CartItemQuantityConverter @Inject constructor() {
    fun reverse(from: CartItemQuantityDto): CartItemQuantity {
        return CartItemQuantity(
            count = from.count,
            available = from.available,
            label = from.label,
        )
    }
}
