/*
 * Decodes one discount method from snake_case JSON keys; no field has a default, so a missing key
 * fails decoding.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DiscountMethodDto(
    @SerialName("discount_slug") val discountSlug: DiscountSlugDto,
    @SerialName("discount_rate") val discountRate: String,
    @SerialName("discount_cart_item") val discountCart: DiscountCartDto,
)
