package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration of requested payment information
 * @param billingFields is the billing information required
 * @param shippingFields is the shipping information required
 */
@Serializable
internal data class RequiredFieldsDto(
    @SerialName("billing_contact")
    val billingFields: RequiredBillingFieldsDto? = null,
    @SerialName("shipping_contact")
    val shippingFields: RequiredShippingFieldsDto? = null
)
