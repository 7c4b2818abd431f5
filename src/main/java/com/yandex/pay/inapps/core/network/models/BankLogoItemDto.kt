package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * Url of a logo image for the light theme.
 */
@Serializable
internal data class BankLogoItemDto(
    val light: String? = null,
)
