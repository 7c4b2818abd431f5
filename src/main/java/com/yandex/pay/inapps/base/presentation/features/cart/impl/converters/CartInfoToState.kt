package com.yandex.pay.inapps.base.presentation.features.cart.impl.converters

import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs
import com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation.CartUiState

/**
 * A state built straight from args carries no split discount.
 */
internal fun CartArgs.toCartUiState() = CartUiState.Content(
    totalAmount = totalAmount,
    orderList = items,
    currencyCode = currencyCode,
    splitDiscountSum = null,
)
