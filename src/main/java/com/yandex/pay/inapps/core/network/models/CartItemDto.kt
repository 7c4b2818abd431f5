/*
 * Serializable model of one cart line: product ID, quantity and total are required, while every
 * other field defaults to null, so JSON that lacks those keys still decodes.
 */
package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the JSON keys product_id, discounted_unit_price and unit_price onto these
 * camelCase properties.
 */
@Serializable
internal data class CartItemDto(
    @SerialName("product_id")
    val productId: String,
    val quantity: CartItemQuantityDto,
    val total: FinancialAmount,
    val type: String? = null,
    val title: String? = null,
    val subtotal: FinancialAmount? = null,
    @SerialName("discounted_unit_price")
    val discountedUnitPrice: String? = null,
    @SerialName("unit_price")
    val unitPrice: FinancialAmount? = null,
    val measurements: MeasurementsDto? = null,
    val receipt: ReceiptDto? = null,
)
