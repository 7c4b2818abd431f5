/*
 * Request body holding a single purchase token, serialized under the JSON key purchase_token.
 */
package com.yandex.pay.inapps.core.network.models.frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InitPaymentTokenizationRequestDto(
    @SerialName("purchase_token")
    val purchaseToken: String
)
