package com.yandex.pay.inapps.base.core.models.renderdetails

/**
 * Fraction of a marked item in a receipt.
 */
internal data class MarkQuantity(
    val numerator: Int,
    val denominator: Int,
)
