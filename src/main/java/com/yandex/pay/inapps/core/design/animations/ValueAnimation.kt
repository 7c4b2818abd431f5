/*
 * Runs a ValueAnimator that moves one view property, described by a ValueAnimationProperty, from
 * its start value to its end value, then calls back when the animation ends or is cancelled.
 */
package com.yandex.pay.inapps.core.design.animations

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

fun <T : ValueAnimationProperty<*>> View.valueAnimation(
    property: T,
    startDelay: Long = 0,
    duration: Long = 400,
    force: Boolean = false,
    interpolator: TimeInterpolator = LinearInterpolator(),
    onFinish: () -> Unit = { }
) {
    // Unless force is set, the function returns early when the view already holds the target
    // value, and onFinish is not called in that case.
    if (!force && !property.isNeedAnimation(this)) return
    ValueAnimator().apply {
        this.interpolator = interpolator
        // The holder produces the interpolated float, and the property's update listener writes
        // that float to the view on each frame.
        setValues(property.getValues())
        this.startDelay = startDelay
        this.duration = duration
        addUpdateListener(property.getAnimationChange(this@valueAnimation))
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // do nothing
            }

            override fun onAnimationEnd(animation: Animator) {
                // The first listener calls onFinish when the animation ends normally.
                onFinish()
            }

            override fun onAnimationCancel(animation: Animator) {
                // do nothing
            }

            override fun onAnimationStart(animation: Animator) {
                // do nothing
            }
        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // do nothing
            }

            override fun onAnimationEnd(animation: Animator) {
                // do nothing
            }

            override fun onAnimationCancel(animation: Animator) {
                // The second listener calls onFinish when the animation is cancelled.
                onFinish()
            }

            override fun onAnimationStart(animation: Animator) {
                // do nothing
            }
        })
        start()
    }
}
