package com.yandex.pay.inapps.feature.splitview.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.isVisible

/**
 * Fade of [view] for an item animated with [action], where the receiver is whether the view is
 * visible now and [to] whether it is visible at the end. An added item fades in the parts it shows,
 * a removed one fades out the parts it shows, an updated one fades the parts whose visibility
 * changes; other parts need no animator. The view is shown from the start and gets its full alpha
 * back when the fade completes; the caller applies the final visibility then.
 */
internal fun Boolean.getAnimatorIfNeed(
    to: Boolean,
    view: View,
    action: AnimationAction,
): Animator? {
    val from = this
    val (fromAlpha, toAlpha) = when {
        !from && !to -> return null
        action == AnimationAction.REMOVE -> if (from) 1f to 0f else return null
        action == AnimationAction.ADD -> if (to) 0f to 1f else return null
        from == to -> return null
        to -> 0f to 1f
        else -> 1f to 0f
    }
    view.alpha = fromAlpha
    view.isVisible = true
    return ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha)
        .onComplete { view.alpha = 1f }
}

/**
 * Plays the present animators together; with none present the set ends as soon as it starts.
 */
internal fun List<Animator?>.buildAnimator(): Animator =
    AnimatorSet().apply {
        playTogether(filterNotNull())
    }
