package com.yandex.pay.inapps.core.network.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Query of the redirect-id request: the payment URL the web payment page is opened for.
 */
@Serializable
internal data class CreateRedirectIdDto(
    @SerialName("payment_url")
    val paymentUrl: String,
)
