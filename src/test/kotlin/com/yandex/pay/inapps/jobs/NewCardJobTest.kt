/*
 * Pays with a card typed on the new-card screen. The payer picks the new-card item, then enters
 * number, expiry and CVN one step at a time, pressing continue after each, and the test expects a
 * Success result. Within each step the button must first be disabled, while the new field is still
 * empty, and then become enabled once valid text is in.
 */
package com.yandex.pay.inapps.jobs

import android.view.View
import android.widget.EditText
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.NewCardChallengeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U8: the payer pays with a new card typed on the new-card screen (tokenize, init, supply). */
@RunWith(RobolectricTestRunner::class)
class NewCardJobTest {

    @Test
    fun newCardTypedInIsTokenizedAndPaid() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        sdk.launch().payWith { it == CarouselItem.PaymentMethod.NewCard }
        val screen = sdk.shown<NewCardChallengeFragment>()
        val next = screen.find<View>(R.id.ypay_new_card_button_continue)
        // The order matters, since each screen step takes one field. The expiry is typed as
        // "1230", without the slash.
        for ((field, text) in listOf(
            R.id.ypayPanInputText to "4111111111111111",
            R.id.ypayExpirationDateInputText to "1230",
            R.id.ypayCvnInputText to "123",
        )) {
            // each step starts with its field empty and the button disabled
            sdk.awaitUntil(message = { "no step for $text" }) { !next.isEnabled }
            screen.find<EditText>(field).setText(text)
            sdk.awaitUntil(message = { "button stays disabled after $text" }) { next.isEnabled }
            next.performClick()
        }
        assertTrue(sdk.result() is YPayResult.Success)
    }
}
