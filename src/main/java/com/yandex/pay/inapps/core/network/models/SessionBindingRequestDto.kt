/*
 * Serializable request body pairing a payment method type with the discount slugs that were
 * displayed.
 */
package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both properties are private, so callers set them only through the constructor.
 */
@Serializable
internal data class SessionBindingRequestDto(
    @SerialName("payment_method_type")
    private val paymentMethod: PaymentMethodType,
    @SerialName("displayed_discounts")
    private val discountSlugList: List<DiscountSlugDto>,
)
