package com.yandex.pay.inapps.jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.presentation.features.paymentflow.inapps.InappsPaymentFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U5: a signed-in payer's sheet shows the amount and the saved methods; a chosen card becomes the default. */
@RunWith(RobolectricTestRunner::class)
class PaymentSheetJobTest {

    @Test
    fun sheetShowsAmountAndSavedMethodsAndStoresTheChosenCard() =
        SdkUnderTest(paymentQuery = "amount=250.00", signedInToken = "token-1").use { sdk ->
            val sheet = sdk.launch().shown<InappsPaymentFragment>().requireView()
            val carousel = sheet.requireViewById<RecyclerView>(R.id.recyclerView)
            sdk.awaitUntil { carousel.childCount > 1 }

            assertEquals("RUB250", sheet.requireViewById<TextView>(R.id.ypayInappsPaymentAmountText).text.toString())
            assertEquals("1 item", sheet.requireViewById<TextView>(R.id.ypayInappsPaymentCartText).text.toString())
            // the carousel as far as it fits on the screen: the SBP token, then the saved cards
            val items = List(carousel.childCount, carousel::getChildAt)
            assertEquals(
                listOf(listOf("Stand-in Bank", ""), listOf("Card", "VISA · 1111"), listOf("Card", "MASTERCARD · 3003")),
                items.map { it.texts() },
            )
            items[1].performClick()

            sdk.awaitUntil(message = { "no default card stored" }) { "\"card-1111\"" in settingsOf(sdk) }
        }

    /** The payer's settings as the backend stand-in holds them. */
    private fun settingsOf(sdk: SdkUnderTest): String = OkHttpClient().newCall(
        Request.Builder().url("${sdk.backend.rootUrl}pay/api/mobile/v1/user_settings")
            .header("Authorization", "OAuth token-1").build()
    ).execute().use { it.body!!.string() }
}
