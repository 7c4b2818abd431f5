/*
 * Animates a vertical list of item views from one list of states to the next, matching items by
 * uuid. A collector started in the view's coroutine scope suspends in animateQueued until each
 * update finishes, so updates run one at a time. Each update is diffed against currentItems and
 * played in three phases: removal animators, then a bounds transition after the views are re-added
 * in the new order, then add and update animators together.
 */
package com.yandex.pay.inapps.feature.splitview.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.CoroutinesLinearLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.time.Duration.Companion.milliseconds

internal abstract class AnimatedListLayout<TState : AnimatedItemState> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoroutinesLinearLayout(context, attrs, defStyleAttr) {

    protected abstract fun createItemView(state: TState): AnimatedConstraintLayout<TState>

    private var currentItems = emptyList<ListEntry<TState>>()
    /**
     * Keeps at most one waiting list beyond the one being animated; a newer emission replaces an
     * older waiting one, so intermediate lists can be skipped.
     */
    private val updateQueue = MutableSharedFlow<List<TState>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    init {
        orientation = VERTICAL
    }

    override fun onScopeCreated(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            updateQueue.collect { items -> animateQueued(items) }
        }
    }

    internal suspend fun animateQueued(list: List<TState>) {
        suspendCancellableCoroutine { continuation ->
            val update = calculateListUpdate(list)
            val animations = buildUpdateAnimation(update)
            val allModified = update.newEntries + update.updatedEntries
            // Orders new and updated entries by their position in the incoming list; removed uuids
            // find no match and drop out.
            val sortedEntries = list.mapNotNull { state ->
                allModified.find { it.state.uuid == state.uuid }
            }

            // Views are swapped only after every removal animator finishes, since each one removes
            // its own view when it ends.
            animations.removeAnimator.onComplete {
                val changeBoundsTransition = ChangeBounds()

                removeAllViews()
                sortedEntries.forEach { addView(it.view) }

                // When entries were removed, the updated views are not added as targets, so the
                // only target is this layout, added below.
                if (update.removedEntries.isEmpty()) {
                    // animate all currently present views
                    update.updatedEntries.forEach { changeBoundsTransition.addTarget(it.view) }
                }

                changeBoundsTransition.onComplete {
                    // The coroutine resumes only after the add and update animators complete; if
                    // it was cancelled first, the views are reset to their final states instead.
                    animations.updateAnimator.onComplete {
                        continuation.resume(
                            value = Unit,
                            onCancellation = { resetViewAnimation(sortedEntries) },
                        )
                    }
                    animations.updateAnimator.start()
                }

                changeBoundsTransition.addTarget(this)
                changeBoundsTransition.duration = 250.milliseconds.inWholeMilliseconds
                changeBoundsTransition.interpolator = LinearInterpolator()
                // Captures the targets now and animates their bounds into the next layout, over
                // 250 ms with linear timing.
                TransitionManager.beginDelayedTransition(this, changeBoundsTransition)
            }

            animations.removeAnimator.start()

            // set expected end state integrity
            currentItems = sortedEntries
        }
    }

    /**
     * Jumps straight to the end state: re-adds the views in order and renders each state without
     * animation.
     */
    private fun resetViewAnimation(list: List<ListEntry<TState>>) {
        removeAllViews()
        list.forEach {
            addView(it.view)
            it.view.render(it.state)
        }
    }

    /**
     * Removal animators share one set whose 250 ms duration overrides each child's; add and update
     * animators get 300 ms each and share a second set.
     */
    private fun buildUpdateAnimation(update: ListUpdate): ListAnimations {
        val removed = update.removedEntries.map { (state, view) ->
            view.renderAnimated(state, AnimationAction.REMOVE)
                .onComplete {
                    removeView(view)
                }
        }

        val added = update.newEntries.map { (state, view) ->
            view.renderAnimated(state, AnimationAction.ADD).apply {
                duration = 300.milliseconds.inWholeMilliseconds
            }
        }

        val updated = update.updatedEntries.map { (state, view) ->
            view.renderAnimated(state, AnimationAction.UPDATE).apply {
                duration = 300.milliseconds.inWholeMilliseconds
            }
        }

        val addedAndUpdatedAnimations = AnimatorSet().apply {
            interpolator = LinearInterpolator()
            playTogether(added + updated)
        }

        val removeAnimations = AnimatorSet().apply {
            interpolator = LinearInterpolator()
            playTogether(removed)
            duration = 250.milliseconds.inWholeMilliseconds
        }

        return ListAnimations(addedAndUpdatedAnimations, removeAnimations)
    }

    /**
     * Diffs by uuid using linear lookups. For example, current A,B against list B,C gives C as new
     * with a fresh view and generated id, B as updated with its view kept and its new state, and A
     * as removed.
     */
    private fun calculateListUpdate(list: List<TState>): ListUpdate {
        val new = list.filterNot { state ->
            currentItems.find { (s, _) -> s.uuid == state.uuid } != null
        }.map { state ->
            ListEntry(
                state = state,
                view = createItemView(state).apply { id = View.generateViewId() },
            )
        }

        val removed = currentItems.filterNot { (state, _) ->
            list.find { state.uuid == it.uuid } != null
        }

        val updated = currentItems.mapNotNull { (sourceState, view) ->
            val newState = list.find { sourceState.uuid == it.uuid } ?: return@mapNotNull null
            ListEntry(
                state = newState,
                view = view,
            )
        }

        return ListUpdate(
            newEntries = new,
            updatedEntries = updated,
            removedEntries = removed,
        )
    }

    private data class ListEntry<TState : AnimatedItemState>(
        val state: TState,
        val view: AnimatedConstraintLayout<TState>,
    )

    private inner class ListUpdate(
        val newEntries: List<ListEntry<TState>>,
        val updatedEntries: List<ListEntry<TState>>,
        val removedEntries: List<ListEntry<TState>>,
    )

    private inner class ListAnimations(
        val updateAnimator: Animator,
        val removeAnimator: Animator,
    )
}
