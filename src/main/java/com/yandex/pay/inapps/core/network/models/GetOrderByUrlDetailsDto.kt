/*
 * Models the order details returned when an order is fetched by URL, mapped from snake_case JSON
 * keys by kotlinx.serialization.
 */
package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.network.models.api.CurrencyCodeDto
import com.yandex.pay.inapps.core.network.models.metadata.Metadata
import com.yandex.pay.inapps.core.network.models.order.CheckoutOrderId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must be present in the JSON, or decoding fails, while absent
 * optional ones become null and an absent is_prepayment becomes false; properties without
 * SerialName use their own names as keys.
 */
@Serializable
internal data class GetOrderByUrlDetailsDto(
    @SerialName("payment_method_rules")
    val paymentMethodRules: PaymentMethodRulesDto,

    @SerialName("order_id")
    val orderId: String,

    @SerialName("payment_method")
    val paymentMethod: PaymentMethod? = null,

    @SerialName("checkout_order_id")
    val checkoutOrderId: CheckoutOrderId,

    val cart: CartDto,

    @SerialName("currency_code")
    val currencyCode: CurrencyCodeDto,

    val metadata: Metadata? = null,

    @SerialName("required_fields")
    val requiredFields: RequiredFieldsDto? = null,

    val discounts: DiscountsDto? = null,

    @SerialName("is_prepayment")
    val isPrepayment: Boolean = false,

    val features: FeaturesDto? = null
)
