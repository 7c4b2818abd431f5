/*
 * Answer of the redirect-id request; redirect_id is required in the JSON.
 */
package com.yandex.pay.inapps.core.network.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateRedirectIdResponseDto(
    @SerialName("redirect_id")
    val redirectId: String,
)
