/*
 * Fades a view in or out with its property animator and sets the view's visibility around the
 * fade.
 */
package com.yandex.pay.inapps.core.design.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun View.changeVisibilityAnimated(
    isVisible: Boolean,
    duration: Long,
    finalVisibility: Int = if (isVisible) View.VISIBLE else View.GONE
) {
    animate().alpha(
        if (isVisible) 1f else 0f
    ).setDuration(
        duration
    ).setListener( object : AnimatorListenerAdapter() {
        // When showing, alpha is reset to 0 and the view is made visible at the start, so a GONE
        // view fades in from transparent instead of appearing at once.
        override fun onAnimationStart(animation: Animator) {
            if (isVisible) {
                alpha = 0f
                visibility = View.VISIBLE
            }
            super.onAnimationStart(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Visibility is set only at the end, so a fading-out view stays visible until it is
            // transparent. hideAnimated can pass INVISIBLE to keep the view's layout space.
            visibility = finalVisibility
        }
    })
}

fun View.hideAnimated(duration: Long = 200L, finalVisibility: Int = View.GONE) {
    changeVisibilityAnimated(false, duration, finalVisibility)
}

fun View.showAnimated(duration: Long = 200L) {
    changeVisibilityAnimated(true, duration)
}
