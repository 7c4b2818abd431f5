/*
 * Wraps cart rows for the adapter: Item holds one CartItem, ShimmerItem marks a placeholder.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation.adapter

import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartItem

object CartItemAdapterContract {
    internal data class Item(val item: CartItem)

    internal object ShimmerItem
}
