package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Logos of one bank; either may be missing.
 */
@Serializable
internal data class BankLogoDto(
    @SerialName("short_logo")
    val shortLogo: BankLogoItemDto? = null,
    @SerialName("circle_logo")
    val circleLogo: BankLogoItemDto? = null,
)
