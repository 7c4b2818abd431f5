package com.yandex.pay.inapps.jobs

import android.view.View
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.core.widgets.buttons.MainButton
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.inapps.presentation.features.paymentflow.inapps.InappsPaymentFragment
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * U15: the saved card ending 0002 is declined for lack of funds, a reason the payer can pay again after:
 * the failure screen opens in a bottom sheet over the restarted sheet, and its button goes back to the
 * sheet, ready for another try.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentFailureJobTest {

    @Test
    fun declinedCardShowsRepeatableFailureInASheetThenBackToTheSheet() =
        SdkUnderTest(signedInToken = "token-1").use { sdk ->
            sdk.launch()
            sdk.payWith(savedCard("0002"))

            val failure = sdk.shown<PaymentResultFailFragment>().requireView()
            assertEquals("BottomSheetNavFragment/PaymentResultFailFragment", sdk.screen())
            sdk.awaitUntil { "Not enough funds" in failure.texts() }
            val button = failure.requireViewById<MainButton>(R.id.ypayBackToShopButton)
            assertEquals("Back to payment", button.state.titleText)

            button.performClick()
            sdk.awaitScreen("InappsPaymentFragment")
            assertEquals("InappsPaymentFragment", sdk.screen())
            assertFalse(sdk.isFinished())
            // the payment was restarted: the sheet takes another try
            val pay = sdk.shown<InappsPaymentFragment>().find<MainButton>(R.id.ypayInappsPaymentButtonPay)
            assertEquals(MainButtonStateView.State.ENABLED, pay.state.buttonState)
        }
}
