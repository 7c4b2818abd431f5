/*
 * Groups user profile fields; the private hasPhone still counts in equals and copy.
 */
package com.yandex.pay.inapps.base.core.models.user

internal data class UserDetails(
    val name: String,
    val uid: String,
    val avatar: UserAvatar?,
    private val hasPhone: Boolean,
    val email: String?,
)
