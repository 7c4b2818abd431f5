package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sent as the query of the order meta request.
 */
@Serializable
internal data class GetMerchantIdByUrlRequestDto(
    @SerialName("payment_url")
    val url: String,
)
