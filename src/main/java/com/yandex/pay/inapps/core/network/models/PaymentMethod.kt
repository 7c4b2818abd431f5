/*
 * Maps a JSON payment method onto properties through its snake_case keys.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only method_type is required; absent card keys decode as null.
 */
@Serializable
internal data class PaymentMethod(
    @SerialName("method_type") val methodType: String,
    @SerialName("card_last4") val cardLast4: String? = null,
    @SerialName("card_network") val cardNetwork: String? = null
)
