/*
 * Card details for tokenization; SerialName maps each property to its JSON key, and the expiry
 * year and month are strings.
 */
package com.yandex.pay.inapps.core.network.models.trust.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TokenizeCardDataDto(
    @SerialName("pan")
    val cardPan: String,
    @SerialName("expiration_year")
    val cardExpirationYear: String,
    @SerialName("expiration_month")
    val cardExpirationMonth: String,
    @SerialName("cvn")
    val cardCvn: String
)
