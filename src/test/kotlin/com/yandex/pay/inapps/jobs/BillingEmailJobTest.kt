/*
 * Runs the SDK for an order whose query requires an email, opens the sheet anonymously and pays
 * with a new card, which leads to the billing email screen. The same input then gets an invalid
 * address, which must show the error, and a valid one, which must lead on to the new-card
 * challenge.
 */
package com.yandex.pay.inapps.jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import com.yandex.pay.inapps.presentation.features.paymentflow.billingemail.AddBillingEmailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U12: an order that needs a billing email asks an anonymous payer for one before the payment goes on. */
@RunWith(RobolectricTestRunner::class)
class BillingEmailJobTest {

    @Test
    fun invalidEmailIsRefusedAndValidOneContinuesThePayment() =
        SdkUnderTest(paymentQuery = "amount=1000.00&email=required").use { sdk ->
            sdk.openSheetAnonymously()
            // The new-card method is picked, and the billing email screen must come before that
            // method's next step.
            sdk.payWith { it == CarouselItem.PaymentMethod.NewCard }
            val screen = sdk.shown<AddBillingEmailFragment>()
            val input = screen.find<EditText>(R.id.ypayInputText)
            val error = screen.find<TextView>(R.id.ypayInputError)
            val next = screen.find<View>(R.id.ypay_main_button)

            // "payer@" has no domain, so pressing the main button must show the incorrect-email
            // message instead of moving on.
            input.setText("payer@")
            next.performClick()
            // Idling lets the click's result reach the error view before it is checked.
            sdk.idle()
            assertEquals(View.VISIBLE, error.visibility)
            assertEquals(screen.getString(com.yandex.pay.inapps.core.strings.R.string.ypay_incorrect_email_address), error.text)

            // The same input field is reused; with a valid address the main button moves on to the
            // new-card challenge screen.
            input.setText("payer@example.com")
            next.performClick()
            sdk.awaitScreen("NewCardChallengeFragment")
        }
}
