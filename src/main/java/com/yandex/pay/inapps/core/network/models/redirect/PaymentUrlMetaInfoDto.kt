package com.yandex.pay.inapps.core.network.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Query of the order meta request: the order is named by its payment URL or by its id. A null
 * field is left out of the query.
 */
@Serializable
internal data class PaymentUrlMetaInfoDto(
    @SerialName("payment_url")
    val shortUrl: String? = null,
    @SerialName("order_id")
    val orderId: String? = null,
)
