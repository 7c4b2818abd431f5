/*
 * Renders one split plan row, switching its detail fields between a summary mode (term, loan, fee)
 * and a split-view-state mode. render binds data and applies final visibility at once.
 * renderAnimated binds data first, then returns one combined animator for the visibility changes,
 * and reapplies final visibility when that animator completes. A click on the row reports the
 * current plan through onPlanSelect, and the progress view's hint click is forwarded to
 * onPaymentIncreasedHintClick.
 */
package com.yandex.pay.inapps.feature.splitview.parts.item

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.yandex.pay.inapps.feature.splitview.anim.AnimatedConstraintLayout
import com.yandex.pay.inapps.feature.splitview.anim.AnimationAction
import com.yandex.pay.inapps.feature.splitview.anim.buildAnimator
import com.yandex.pay.inapps.feature.splitview.anim.getAnimatorIfNeed
import com.yandex.pay.inapps.feature.splitview.anim.onComplete
import com.yandex.pay.inapps.feature.splitview.databinding.YpayViewSplitItemBinding
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan
import com.yandex.pay.inapps.feature.splitview.model.SplitViewState

@SuppressLint("ViewConstructor")
internal class SplitPlanItemView(
    context: Context,
    private val onPaymentIncreasedHintClick: () -> Unit,
    private val onPlanSelect: (plan: SplitPlan) -> Unit,
) : AnimatedConstraintLayout<SplitPlanItemState>(context) {

    /**
     * The two-argument inflate attaches the layout's children to this view on construction.
     */
    private val binding = YpayViewSplitItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Set once here because the hint callback is a constructor value and never changes for
        // this view.
        binding.ypayProgressView.onPaymentIncreasedHintClick = onPaymentIncreasedHintClick
    }

    /**
     * This path has no animation: it binds data, then sets the end visibility directly.
     */
    override fun render(state: SplitPlanItemState) {
        renderInternal(state)
        renderVisibility(state, state.splitViewState)
    }

    override fun renderAnimated(
        state: SplitPlanItemState,
        action: AnimationAction,
    ): Animator {
        // Data is bound before the animator is built, so content is already current while
        // visibility animates.
        renderInternal(state)
        return renderVisibilityAnimated(state, state.splitViewState, action)
            .onComplete {
                // Reapplies the end visibility after completion, so the view ends in the same
                // state that render() would produce.
                renderVisibility(state, state.splitViewState)
            }
    }

    private fun renderInternal(state: SplitPlanItemState) {
        // The listener is replaced on every render so it captures the latest plan; without this, a
        // click would report the plan from an earlier render.
        binding.root.setOnClickListener { onPlanSelect.invoke(state.plan) }

        binding.ypayProgressView.render(
            state.plan,
            state.splitViewState,
        )
    }

    private fun renderVisibility(state: SplitPlanItemState, splitViewState: SplitViewState?) {
        with(binding) {
            // Summary fields show only when splitViewState is null. For example, null shows term,
            // loan and fee and hides ypayPlanSplitViewState, while a present state does the
            // opposite.
            ypayPlanTerm.isVisible = splitViewState == null
            ypayPlanLoan.isVisible = splitViewState == null
            ypayPlanFee.isVisible = splitViewState == null
            ypayPlanSplitViewState.isVisible = splitViewState != null

            // The first-pay field depends only on the plan, not on splitViewState.
            ypayPlanFirstPay.isVisible = state.plan.isFirstPayRequired
        }
    }

    private fun renderVisibilityAnimated(
        state: SplitPlanItemState,
        splitViewState: SplitViewState?,
        action: AnimationAction,
    ): Animator {
        // Holds getAnimatorIfNeed's nullable result for each of the five fields, within the
        // capacity of six, and buildAnimator combines them into the returned Animator.
        return ArrayList<Animator?>(6).apply {
            // Starts from each field's current visibility and uses the same targets as
            // renderVisibility, so the animation ends where render would.
            add(
                binding.ypayPlanSplitViewState.isVisible.getAnimatorIfNeed(
                    to = splitViewState != null,
                    view = binding.ypayPlanSplitViewState,
                    action = action,
                ),
            )

            add(
                binding.ypayPlanTerm.isVisible.getAnimatorIfNeed(
                    to = splitViewState == null,
                    view = binding.ypayPlanTerm,
                    action = action,
                ),
            )

            add(
                binding.ypayPlanLoan.isVisible.getAnimatorIfNeed(
                    to = splitViewState == null,
                    view = binding.ypayPlanLoan,
                    action = action,
                ),
            )

            add(
                binding.ypayPlanFee.isVisible.getAnimatorIfNeed(
                    to = splitViewState == null,
                    view = binding.ypayPlanFee,
                    action = action,
                ),
            )

            // As in renderVisibility, the first-pay target comes from the plan rather than from
            // splitViewState.
            add(
                binding.ypayPlanFirstPay.isVisible.getAnimatorIfNeed(
                    to = state.plan.isFirstPayRequired,
                    view = binding.ypayPlanFirstPay,
                    action = action,
                ),
            )
        }.buildAnimator()
    }

    private companion object
}
