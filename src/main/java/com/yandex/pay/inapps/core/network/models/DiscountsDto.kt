package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Discounts the order offers, by payment method.
 */
@Serializable
internal data class DiscountsDto(
    @SerialName("max_discount_rate")
    val maxDiscountRate: String,
    @SerialName("discount_methods")
    val discountMethods: DiscountMethodsDto,
)
