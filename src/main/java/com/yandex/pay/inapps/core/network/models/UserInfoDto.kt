/*
 * Serializable user profile; only name and uid are required.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfoDto(
    val name: String,
    val uid: String,
    val avatar: AvatarDto? = null,
    @SerialName("has_phone")
    val hasPhone: Boolean? = false,
    val email: String? = null,
)
