/*
 * Holds a coupon's amount; status and description default to null when the JSON omits them.
 */
package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.serialization.Serializable

@Serializable
internal data class CouponDto(
    val value: FinancialAmount,
    val status: String? = null,
    val description: String? = null,
)
