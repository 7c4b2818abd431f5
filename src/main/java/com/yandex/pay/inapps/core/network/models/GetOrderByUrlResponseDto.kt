/*
 * Answer of the order-by-URL request, with details under order.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class GetOrderByUrlResponseDto(
    val order: GetOrderByUrlDetailsDto,
)
