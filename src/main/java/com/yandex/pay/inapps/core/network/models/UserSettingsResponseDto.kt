/*
 * Wraps the saved user settings sent under the "user_settings" key in a response body.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field has no default, so a response without that key fails to decode.
 */
@Serializable
internal data class UserSettingsResponseDto(
    @SerialName("user_settings")
    val userSettings: UserSettingsDto,
)
