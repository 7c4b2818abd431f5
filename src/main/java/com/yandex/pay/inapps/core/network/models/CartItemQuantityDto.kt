package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * Quantity of a cart item; count is a decimal string.
 */
@Serializable
internal data class CartItemQuantityDto(
    val count: String,
    val available: String? = null,
    val label: String? = null,
)
