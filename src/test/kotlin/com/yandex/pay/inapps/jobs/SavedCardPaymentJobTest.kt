package com.yandex.pay.inapps.jobs

import android.widget.TextView
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.core.widgets.buttons.MainButton
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.inapps.presentation.features.paymentflow.inapps.InappsPaymentFragment
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * U6 + U7 + U14: a signed-in payer pays with the saved card ending 1111; the sheet's pay button shows the
 * progress while the transaction is polled (a saved card's transaction sends no Loading state, so the
 * loading screen is not opened on this path), then the success screen, then the merchant gets the order.
 */
@RunWith(RobolectricTestRunner::class)
class SavedCardPaymentJobTest {

    @Test
    fun savedCardPaymentShowsProgressThenSuccessAndReturnsTheOrder() =
        SdkUnderTest(paymentQuery = "amount=250.00", signedInToken = "token-1").use { sdk ->
            sdk.launch()
            sdk.payWith(savedCard("1111"))

            val pay = sdk.shown<InappsPaymentFragment>().requireView()
                .requireViewById<MainButton>(R.id.ypayInappsPaymentButtonPay)
            sdk.awaitUntil(message = { "no progress shown; the SDK shows ${sdk.screen()}" }) {
                pay.state.buttonState == MainButtonStateView.State.LOADING
            }
            assertEquals("InappsPaymentFragment", sdk.screen())

            val success = sdk.shown<PaymentResultSuccessFragment>().requireView()
            assertEquals("RUB250", success.requireViewById<TextView>(R.id.ypayInappsSuccessTextTitle).text.toString())

            val result = sdk.result() as YPayResult.Success
            assertEquals("order-" + Integer.toHexString(sdk.paymentUrl.hashCode()), result.orderId.value)
        }
}
