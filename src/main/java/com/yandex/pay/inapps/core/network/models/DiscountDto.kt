/*
 * Serializable discount record read from JSON, where the key "discount_id" fills id and the other
 * keys match property names.
 */
package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DiscountDto(
    @SerialName("discount_id") val id: String,
    val amount: FinancialAmount,
    val description: String
)
