/*
 * Sets the contract for one item view in an animated list: render applies a state at once, and
 * renderAnimated returns an animator for a given action.
 */
package com.yandex.pay.inapps.feature.splitview.anim

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet

import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.CoroutinesConstraintLayout

internal abstract class AnimatedConstraintLayout<TState : AnimatedItemState>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoroutinesConstraintLayout(context, attrs, defStyleAttr) {

    abstract fun render(state: TState)

    abstract fun renderAnimated(
        state: TState,
        action: AnimationAction,
    ): Animator
}
