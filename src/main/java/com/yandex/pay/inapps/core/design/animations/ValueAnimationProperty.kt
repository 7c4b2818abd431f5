/*
 * Describes one animatable float view property (alpha, translationY, scaleX or scaleY) as a
 * from/to pair that valueAnimation turns into a running ValueAnimator. Each subclass supplies a
 * value holder over its two floats, an update listener that writes the animated float to the
 * matching view property, and a check of whether the view already sits at the target. Subclasses
 * differ only in which view property they read and write.
 */
package com.yandex.pay.inapps.core.design.animations

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

sealed class ValueAnimationProperty<TYPE>(private val args: List<TYPE>) {

    class Alpha(private val from: Float, private val to: Float) : ValueAnimationProperty<Float>(listOf(from, to)) {

        private val animationValues = floatArrayOf(
            from, to
        )

        /**
         * The holder gets an empty property name because the value is applied by the update
         * listener rather than by setting a property on a target object.
         */
        override fun getValues(): PropertyValuesHolder = PropertyValuesHolder
            .ofFloat("", *animationValues)

        override fun getAnimationChange(view: View): ValueAnimator.AnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
            // The cast matches the ofFloat holder; with a single holder, animatedValue is that
            // holder's current value.
            view.alpha = it.animatedValue as Float
        }

        /**
         * Exact float comparison: Alpha(1f, 0f) on a view at alpha 0f skips the animation, but a
         * view at 0.0001f runs it and jumps to 1f first, because the animation starts from the
         * from value.
         */
        override fun isNeedAnimation(view: View): Boolean = view.alpha != to
    }

    class TranslationY(private val from: Float, private val to: Float) : ValueAnimationProperty<Float>(listOf(from, to)) {

        private val animationValues = floatArrayOf(
            from, to
        )

        override fun getValues(): PropertyValuesHolder = PropertyValuesHolder
            .ofFloat("", *animationValues)

        override fun getAnimationChange(view: View): ValueAnimator.AnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
            view.translationY = it.animatedValue as Float
        }

        override fun isNeedAnimation(view: View): Boolean =
            view.translationY != to
    }

    class ScaleX(private val from: Float, private val to: Float) : ValueAnimationProperty<Float>(listOf(from, to)) {

        private val animationValues = floatArrayOf(
            from, to
        )

        override fun getValues(): PropertyValuesHolder = PropertyValuesHolder
            .ofFloat("", *animationValues)

        override fun getAnimationChange(view: View): ValueAnimator.AnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
            view.scaleX = it.animatedValue as Float
        }

        override fun isNeedAnimation(view: View): Boolean =
            view.scaleX != to
    }

    class ScaleY(private val from: Float, private val to: Float) : ValueAnimationProperty<Float>(listOf(from, to)) {

        private val animationValues = floatArrayOf(
            from, to
        )

        override fun getValues(): PropertyValuesHolder = PropertyValuesHolder
            .ofFloat("", *animationValues)

        override fun getAnimationChange(view: View): ValueAnimator.AnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
            view.scaleY = it.animatedValue as Float
        }

        override fun isNeedAnimation(view: View): Boolean =
            view.scaleY != to
    }

    /**
     * Builds the holder that the animator interpolates between from and to.
     */
    abstract fun getValues(): PropertyValuesHolder

    /**
     * Builds the listener that applies each animated value to the given view.
     */
    abstract fun getAnimationChange(view: View): ValueAnimator.AnimatorUpdateListener

    /**
     * Compares the view only against the target, so the animation is skipped even when from
     * differs from the current value.
     */
    abstract fun isNeedAnimation(view: View) : Boolean
}
