/*
 * Query of the order-by-URL request: the payment URL under payment_url.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetOrderByUrlQueryParamsDto(
    @SerialName("payment_url")
    val paymentUrl: String,
)
