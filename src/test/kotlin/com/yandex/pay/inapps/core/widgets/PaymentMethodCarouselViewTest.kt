package com.yandex.pay.inapps.core.widgets

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodCarouselView
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentMethodCarouselViewTest {

    private fun card(id: String, bank: String, info: String) =
        CarouselItem.PaymentMethod.Card.UserCard(id, logoUrl = null, cardInfo = info, bankName = bank, background = null)

    @Test
    fun showsCardsOfTheStateAndReportsTheClickedOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val carousel = PaymentMethodCarouselView(activity)
        activity.setContentView(carousel)
        val first = card("1", "First bank", "•• 1111")
        val second = card("2", "Second bank", "•• 2222")
        val clicks = mutableListOf<CarouselItem>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { carousel.itemClickSignal.toList(clicks) }

        carousel.render(PaymentMethodCarouselView.State(selectedItem = first, items = listOf(first, second), isEnabled = true))
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        carousel.layout(0, 0, 1080, carousel.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()

        val items = carousel.requireViewById<RecyclerView>(R.id.recyclerView).let { list -> List(list.childCount, list::getChildAt) }
        assertEquals(
            listOf("First bank / •• 1111", "Second bank / •• 2222"),
            items.map { "${it.text(R.id.ypayCarouselItemCardTextBankName)} / ${it.text(R.id.ypayCarouselItemCardTextCardInfo)}" },
        )
        // only the selected card shows its selection border
        assertEquals(
            listOf(View.VISIBLE, View.GONE),
            items.map { it.requireViewById<View>(R.id.ypayInappssBackgroundSelectionBorder).visibility },
        )

        items[1].performClick()
        assertEquals(listOf<CarouselItem>(second), clicks)
        scope.cancel()
    }

    private fun View.text(id: Int) = requireViewById<android.widget.TextView>(id).text.toString()
}
