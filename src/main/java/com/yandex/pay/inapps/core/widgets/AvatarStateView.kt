/*
 * Immutable state read by AvatarView.render: an optional image, an optional user name, and whether
 * the avatar accepts interaction.
 */
package com.yandex.pay.inapps.core.widgets

import android.graphics.drawable.Drawable

data class AvatarStateView(
    val avatar: Drawable?,
    val userName: String?,
    private val isPlusovikCircleEnabled: Boolean,
    val isEnabled: Boolean,
) {
    companion object {
        /**
         * Starting state: no image or name, and enabled.
         */
        fun default(): AvatarStateView = AvatarStateView(
            avatar = null,
            userName = null,
            isPlusovikCircleEnabled = false,
            isEnabled = true,
        )
    }
}
