/*
 * Turns transition and animator listeners into a single completion callback, so callers can chain
 * the next step whether an animation ends normally or is cancelled.
 */
package com.yandex.pay.inapps.feature.splitview.anim

import android.animation.Animator

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

internal fun Transition.onComplete(onComplete: () -> Unit) {
    addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) = onComplete()
        override fun onTransitionCancel(transition: Transition) = onComplete()
    })
}

/**
 * Registers one listener for end and one for cancel, each calling the callback, and returns the
 * same animator so the call can be chained.
 */
internal fun Animator.onComplete(onComplete: () -> Unit): Animator {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = onComplete()
    })

    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = onComplete()
    })

    return this
}
