/*
 * Round image view that shows a user avatar described by an AvatarStateView. It starts with a
 * placeholder image on a round background. Each render call stores the new state, shows the avatar
 * or falls back to the placeholder, sets the accessibility label, and switches clickability and
 * opacity.
 */
package com.yandex.pay.inapps.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable
import com.yandex.pay.inapps.core.strings.R as StringsR

public class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @Volatile
    private var stateView = AvatarStateView.default()
    private var defaultPlaceholder: Int = R.drawable.ypay_ic_avatar_placeholder

    init {
        // Clips drawing to the background's outline, so the image inside appears round.
        clipToOutline = true
        background = context.getCompatDrawable(R.drawable.ypay_bg_avatar_round)
        setImageDrawable(context.getCompatDrawable(defaultPlaceholder))
    }

    public fun render(stateView: AvatarStateView) {
        this.stateView = stateView
        setImageDrawable(
            stateView.avatar ?: ResourcesCompat.getDrawable(
                resources,
                defaultPlaceholder,
                context.theme,
            ),
        )
        // A null or empty name leaves the previous content description in place rather than
        // clearing it.
        if (!stateView.userName.isNullOrEmpty()) {
            contentDescription = context.getString(
                StringsR.string.ypay_accessibility_user_account_format,
                stateView.userName,
            )
        }

        if (stateView.isEnabled) {
            isClickable = true
            alpha = 1.0f
        } else {
            isClickable = false
            // A disabled avatar is dimmed to 60% opacity and is no longer clickable.
            alpha = 0.6f
        }
    }
}
