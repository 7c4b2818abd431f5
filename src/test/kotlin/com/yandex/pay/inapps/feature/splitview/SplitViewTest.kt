/*
 * Renders a SplitView inside an activity, hands its plan list two plans through `animateQueued` on
 * the main dispatcher, and lets the main looper run the animation. It then checks the payment
 * texts and the first-pay marker of each rendered item, in plan order.
 */
package com.yandex.pay.inapps.feature.splitview

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.core.widgets.R
import com.yandex.pay.inapps.feature.splitview.model.ConstructorId
import com.yandex.pay.inapps.feature.splitview.model.SplitPayment
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan
import com.yandex.pay.inapps.feature.splitview.model.SplitStatus
import com.yandex.pay.inapps.feature.splitview.parts.item.SplitPlanItemState
import com.yandex.pay.inapps.feature.splitview.parts.list.SplitPlansAnimatedList
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplitViewTest {

    /**
     * Each amount becomes one payment. The first payment is PAID and the rest are COMING, all
     * dated at the epoch, with a loan of 4000 and a fee of 0.
     */
    private fun plan(months: Int, firstPay: Boolean, vararg amounts: String) = SplitPlan(
        constructorId = ConstructorId("plan-$months"),
        fee = FinancialAmount("0"),
        loan = FinancialAmount("4000"),
        payments = amounts.mapIndexed { i, amount ->
            SplitPayment(if (i == 0) SplitStatus.PAID else SplitStatus.COMING, FinancialAmount(amount), Date(0), isIncreased = false)
        },
        isFirstPayRequired = firstPay,
        paletteOverlay = null,
        termInMonths = months,
        promoId = null,
    )

    @Test
    fun rendersOneItemWithItsPaymentsPerPlan() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val splitView = SplitView(activity)
        activity.setContentView(splitView)
        // Lets layout finish before the plan list is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val plans = listOf(plan(4, firstPay = true, "1000", "1000", "1000", "1000"), plan(2, firstPay = false, "2000", "2000.50"))
        val list = splitView.requireViewById<SplitPlansAnimatedList>(R.id.ypaySplitPlans)

        var done = false
        // Main runs on Robolectric's paused main looper, so nothing happens until the looper is
        // idled; `done` is set only once `animateQueued` has returned.
        CoroutineScope(Dispatchers.Main).launch {
            list.animateQueued(plans.map { SplitPlanItemState(it, splitViewState = null, nestedPlansCount = plans.size) })
            done = true
        }
        // Two seconds of looper time let the queued animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(done)
        // Children are read in plan order: the four-month plan first, then the two-month plan.
        val items = List(list.childCount, list::getChildAt)
        // Amounts are expected with a grouping comma and without trailing zeros, so "2000.50"
        // shows as "2,000.5".
        assertEquals(
            listOf(listOf("1,000", "1,000", "1,000", "1,000"), listOf("2,000", "2,000.5")),
            items.map { item ->
                val progress = item.requireViewById<ViewGroup>(R.id.ypayProgressView)
                // Only the TextView children of the progress view are counted as payment labels.
                List(progress.childCount, progress::getChildAt).filterIsInstance<TextView>().map { it.text.toString() }
            },
        )
        // The four-month plan requires a first payment and shows the marker; the two-month plan
        // does not, so its marker is gone.
        assertEquals(
            listOf(View.VISIBLE, View.GONE),
            items.map { it.requireViewById<View>(R.id.ypayPlanFirstPay).visibility },
        )
    }
}
