package com.yandex.pay.inapps.base.core.models.order

/**
 * Names a discount offered on an order; sent back when the session is bound.
 */
@JvmInline
value class DiscountSlug(val value: String)
