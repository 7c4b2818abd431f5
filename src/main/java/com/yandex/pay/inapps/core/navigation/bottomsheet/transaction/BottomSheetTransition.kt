/*
 * Animates a fragment swap inside the bottom sheet: the old screen slides out, the new one slides
 * in, and the sheet height moves to fit the new content. The sizes and the container come from the
 * resolver when the transition is constructed, so they reflect the layout at that moment.
 * captureStartValues records the current height. createAnimator builds one height animator plus
 * the inflated slide animators and plays them together. When the set ends,
 * onAnimationCompleteListener is called.
 */
package com.yandex.pay.inapps.core.navigation.bottomsheet.transaction

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import androidx.annotation.AnimatorRes
import androidx.core.view.updateLayoutParams
import com.yandex.pay.inapps.core.design.R.animator
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetContainerHolder
import com.yandex.pay.inapps.core.typography.R.dimen

/**
 * Transition for animating fragment transaction with heights changing
 *
 *
 * @param newFragmentEntering animation file for the new fragment entering animation
 * @param oldFragmentExiting animation file for the old fragment exiting animation
 * @param bottomSheetContainerHolderResolver resolver for the current bottom sheet container
 */
internal class BottomSheetTransition(
    @AnimatorRes private val newFragmentEntering: Int = animator.ypay_slide_in_to_left,
    @AnimatorRes private val oldFragmentExiting: Int = animator.ypay_slide_out_to_left,
    bottomSheetContainerHolderResolver: () -> BottomSheetContainerHolder,
) : Transition() {
    companion object {
        private const val KEY_HEIGHT = "heightTransition:height"
        private const val KEY_TYPE = "heightTransition:viewType"
        private const val TYPE_START = "start"
        private const val TYPE_END = "end"

        private val TransitionProperties = arrayOf(
            KEY_HEIGHT,
            KEY_TYPE,
        )
    }

    /**
     * The resolver is invoked separately for each of these fields, and the coordinator height is
     * read once at construction.
     */
    private val topHandleSize = bottomSheetContainerHolderResolver
        .invoke()
        .res
        .getDimensionPixelSize(dimen.ypay_bottomsheet_top_handle)
    private val maxContainerHeight = bottomSheetContainerHolderResolver()
        .coordinatorLayout
        .height
    /**
     * This is the space left for a fragment once the top handle is subtracted, e.g. 800 - 24 =
     * 776.
     */
    private val maxFragmentContainerHeight = bottomSheetContainerHolderResolver()
        .coordinatorLayout
        .height - topHandleSize
    private val container: View = bottomSheetContainerHolderResolver().bottomSheetContainer
    /**
     * Callers replace this to learn when the whole animator set has finished.
     */
    internal var onAnimationCompleteListener: () -> Unit = {}

    override fun getTransitionProperties(): Array<String> {
        return TransitionProperties
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[KEY_HEIGHT] = transitionValues.view.height
        transitionValues.values[KEY_TYPE] = TYPE_START
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        // The view is measured at full display width, capped at the fragment area height.
        transitionValues.values[KEY_HEIGHT] = getViewHeight(transitionValues.view, maxFragmentContainerHeight)
        transitionValues.values[KEY_TYPE] = TYPE_END
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // Views that are only entering or only leaving get no animation.
        if (startValues == null || endValues == null) {
            return null
        }

        // составление списка всех анимаций:
        // 1. изменение высоты бок щита
        val oldHeight = startValues.values[KEY_HEIGHT] as Int + topHandleSize
        // The starting sheet height is the fragment height plus the handle, capped at the
        // container. For example, 600 + 24 = 624 stays 624 with an 800 cap, while 790 + 24 = 814
        // is clamped to 800.
        val newHeight = minOf(oldHeight, maxContainerHeight)
        val animatorList = mutableListOf<Animator>().apply {
            // анимация изменения высоты бок щита
            add(prepareHeightAnimator(newHeight))
            // анимация прозрачности/выезда экрана из бок щита
            addAll(prepareSlideOutAnimator(startValues.view))
            // анимация прозрачности/выезда нового экрана на бок щит
            addAll(prepareSlideInAnimator(endValues.view))
        }

        // Установка общего аниматора для проигрывания
        return AnimatorSet().apply {
            // AnimatorSet applies this duration to every child animation, overriding the durations
            // in the inflated resources.
            duration = 400L
            playTogether(animatorList)

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                // Android also calls onAnimationEnd after a cancel, so the listener runs whether
                // the set completes or is cancelled.
                override fun onAnimationEnd(animation: Animator) = onAnimationCompleteListener()
            })
        }
    }

    private fun prepareSlideInAnimator(
        view: View,
    ): List<Animator> {
        // The resource must inflate to an AnimatorSet, or this cast throws.
        val animatorSet = AnimatorInflater.loadAnimator(
            view.context,
            newFragmentEntering
        ) as AnimatorSet

        // The children are returned individually so the outer set can play them together with the
        // height animator.
        return animatorSet.childAnimations.onEach {
            it.setTarget(view)
        }
    }

    private fun prepareSlideOutAnimator(
        view: View,
    ): List<Animator> {
        val animatorSet = AnimatorInflater.loadAnimator(
            view.context,
            oldFragmentExiting
        ) as AnimatorSet

        return animatorSet.childAnimations.onEach {
            it.setTarget(view)
        }
    }

    private fun prepareHeightAnimator(
        startHeight: Int,
    ): ValueAnimator {
        // The current height is saved so the container can be restored after measuring.
        val oldContainerHeight = container.height

        // рассчитыаем максимально возможную высоту бок щита
        container.updateLayoutParams {
            // Switching to WRAP_CONTENT lets the measurement report the content's natural height
            // rather than the fixed current height.
            height = WRAP_CONTENT
        }

        val contentHeight = getViewHeight(container, maxContainerHeight)

        // устанавливаем старую высоту обратно
        container.updateLayoutParams {
            // Restoring the old height keeps the sheet from jumping before the first animation
            // frame.
            height = oldContainerHeight
        }

        // The animation runs from the clamped start height to the measured content height,
        // applying each frame's value as the container's layout height.
        return ValueAnimator.ofInt(startHeight, contentHeight).apply {
            addUpdateListener {
                container.updateLayoutParams {
                    height = it.animatedValue as Int
                }
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                // Returning to WRAP_CONTENT after the animation lets the sheet resize itself when
                // content changes later.
                override fun onAnimationEnd(animation: Animator) {
                    // автоматическое растягивание бок щита
                    container.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = WRAP_CONTENT
                    }
                }
            })
        }
    }

    private fun getViewHeight(
        view: View,
        maxHeight: Int,
    ): Int {
        // The width is forced to the display width so the measured height matches a full-width
        // sheet.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            getDisplaySize(view).x,
            View.MeasureSpec.EXACTLY
        )
        // AT_MOST guarantees the measured height never exceeds maxHeight.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            maxHeight,
            View.MeasureSpec.AT_MOST
        )

        view.measure(
            widthSpec,
            heightSpec
        )

        return view.measuredHeight
    }

    /**
     * Reports the size of the default display through the window manager of the view's context.
     */
    private fun getDisplaySize(view: View): Point {
        val result = Point()
        val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(result)
        return result
    }
}
