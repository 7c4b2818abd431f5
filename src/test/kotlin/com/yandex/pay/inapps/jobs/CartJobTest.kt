/*
 * Drives a signed-in payer with a 1234.56 order from the payment sheet's cart line into the cart,
 * then checks the single listed item and the cart total. The test clicks the cart line only after
 * it is shown and enabled, and reads the item only after the list has bound a row with a label.
 */
package com.yandex.pay.inapps.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation.CartFragment
import com.yandex.pay.inapps.presentation.features.paymentflow.inapps.InappsPaymentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U17: the payment sheet's cart line opens the cart with the order's items and total. */
@RunWith(RobolectricTestRunner::class)
class CartJobTest {

    @Test
    fun cartLineOpensTheOrdersItemsAndTotal() = SdkUnderTest(paymentQuery = "amount=1234.56", signedInToken = "token-1").use { sdk ->
        val cartLine = sdk.launch().shown<InappsPaymentFragment>().find<View>(R.id.ypayInappsPaymentContainerCart)
        sdk.awaitUntil(message = { "the cart line is not enabled" }) { cartLine.isShown && cartLine.isEnabled }
        cartLine.performClick()

        val cart = sdk.shown<CartFragment>().requireView()
        val items = cart.requireViewById<RecyclerView>(R.id.ypay_cart_recycler_data)
        // The list binds its rows asynchronously, so getChildAt(0) is null at first. The safe call
        // keeps the wait polling instead of throwing.
        sdk.awaitUntil(message = { "the cart lists no item" }) { items.getChildAt(0)?.findViewById<View>(R.id.ypay_label) != null }
        val item = items.getChildAt(0)
        fun View.digits(id: Int) = requireViewById<TextView>(id).text.filter { it.isDigit() }.toString()

        assertEquals(1, items.childCount)
        assertTrue(item.requireViewById<TextView>(R.id.ypay_label).text.startsWith("Order order-"))
        // digits keeps only the digit characters of a text. Whatever currency sign or separators
        // the screen adds, a sum showing 1234.56 compares as "123456" and a quantity of 1 as "1".
        assertEquals(listOf("1", "123456"), listOf(item.digits(R.id.ypay_quantity), item.digits(R.id.ypay_sum)))
        assertEquals("123456", cart.digits(R.id.ypay_cart_summary_text_sum))
    }
}
