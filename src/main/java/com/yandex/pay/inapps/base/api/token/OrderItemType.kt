package com.yandex.pay.inapps.base.api.token

/**
 * Kind of an order line, as the cart shows them; parcelled by its name.
 */
enum class OrderItemType {
    ITEM,
    COUPON,
    DISCOUNT,
    SHIPPING,
}
