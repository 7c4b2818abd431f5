/*
 * Serializable cart total with a required amount and an optional label that is private to the
 * class but still serialized.
 */
package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.serialization.Serializable

@Serializable
internal data class CartTotalDto(
    val amount: FinancialAmount,
    private val label: String? = null,
)
