/*
 * Holds one cart discount deserialized from JSON; every field is required.
 */
package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DiscountCartDto(
    @SerialName("discount_id") private val discountId: String,
    val amount: FinancialAmount,
    val description: String,
)
