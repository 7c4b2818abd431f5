package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Urls of the user's avatar in high and low resolution.
 */
@Serializable
data class AvatarDto(
    @SerialName("hidpi_url")
    val hidpiUrl: String? = null,
    @SerialName("lodpi_url")
    val lodpiUrl: String? = null,
)
