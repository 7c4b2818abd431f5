/*
 * Wraps a user's avatar Drawable in a typed value class.
 */
package com.yandex.pay.inapps.base.core.models.user

import android.graphics.drawable.Drawable

@JvmInline
internal value class UserAvatar(
    val image: Drawable,
)
