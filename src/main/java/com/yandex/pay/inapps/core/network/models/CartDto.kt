package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.network.models.renderdetails.CartId
import com.yandex.pay.inapps.core.network.models.renderdetails.ExternalId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order's cart. Only items are required; the converter insists on a total.
 */
@Serializable
internal data class CartDto(
    val items: List<CartItemDto>,
    val total: CartTotalDto? = null,
    @SerialName("cart_id")
    val cartId: CartId? = null,
    @SerialName("external_id")
    val externalId: ExternalId? = null,
    val coupons: List<CouponDto>? = null,
    val discounts: List<DiscountDto>? = null,
    val measurements: MeasurementsDto? = null,
)
