/*
 * Hosts a split switch, an info control and a plans widget inside a coroutine-aware constraint
 * layout. Plan-change and increased-payment hint handlers pass straight to the plans widget. The
 * switch and info handlers are stored in fields and read only when a click happens, so they can be
 * set, replaced or cleared at any time after construction.
 */
package com.yandex.pay.inapps.feature.splitview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.yandex.pay.inapps.core.design.extensions.setOnAwaitClickListener
import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.CoroutinesConstraintLayout
import com.yandex.pay.inapps.feature.splitview.databinding.YpayViewSplitBinding
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan

import kotlinx.coroutines.CoroutineScope

/**
 * Usage example:
 * ```
 *    <com.yandex.pay.inapps.feature.splitview.SplitView
 *               android:id="@+id/ypay_split_view"
 *               android:layout_width="match_parent"
 *               android:layout_height="wrap_content"
 *               android:paddingLeft="16dp"
 *               android:paddingRight="16dp"
 *               android:paddingBottom="8dp" />
 * ```
 */
internal class SplitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CoroutinesConstraintLayout(context, attrs, defStyle) {

    private val binding = YpayViewSplitBinding.inflate(LayoutInflater.from(context), this)
    private var changeEnableStateHandler: ((Boolean) -> Unit)? = null
    private var onSplitInfoClick: (() -> Unit)? = null

    init {
        binding.ypaySplitSwitch.apply {
            animationDuration = 50
            setOnClickListener {
                // Reports the negation of the switch's current isChecked value as the requested
                // state; while no handler is set, the safe call skips it.
                changeEnableStateHandler?.invoke(!binding.ypaySplitSwitch.isChecked)
            }
        }

        // Uses the await-click listener with the 800 ms APPROXIMATE_CLICK_TIME; the stored handler
        // is looked up on each click, so a null one is skipped.
        binding.ypaySplitInfo.setOnAwaitClickListener(APPROXIMATE_CLICK_TIME) {
            onSplitInfoClick?.invoke()
        }
    }

    fun setupPlanChangingHandler(handler: ((SplitPlan) -> Unit)?) {
        binding.ypaySplitPlans.setupPlanChangingHandler(handler)
    }

    fun setupPaymentIncreasedHintClickHandler(handler: () -> Unit) {
        binding.ypaySplitPlans.setupPaymentIncreasedHintClickHandler(handler)
    }

    @Suppress("UNUSED")
    fun setupEnablingHandler(changeEnableStateHandler: ((enable: Boolean) -> Unit)?) {
        this.changeEnableStateHandler = changeEnableStateHandler
    }

    @Suppress("UNUSED")
    fun setupSplitInfoHandler(onSplitInfoClick: (() -> Unit)?) {
        this.onSplitInfoClick = onSplitInfoClick
    }

    /**
     * Left empty because nothing in this view launches work in the scope it receives.
     */
    override fun onScopeCreated(coroutineScope: CoroutineScope) {
    }

    companion object {
        private const val APPROXIMATE_CLICK_TIME = 800L
    }
}
