package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * Fraction of a marked item in a receipt.
 */
@Serializable
internal data class MarkQuantityDto(
    val numerator: Int,
    val denominator: Int,
)
