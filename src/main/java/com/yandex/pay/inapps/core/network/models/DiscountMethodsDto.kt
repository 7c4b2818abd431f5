/*
 * Discount methods keyed by JSON name; an absent "SPLIT" key decodes to null rather than failing.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DiscountMethodsDto(
    @SerialName("SPLIT") val splitDiscount: DiscountMethodDto? = null,
)
