/*
 * Opens the cashback feature through the activity's router while the payment sheet is shown,
 * presses its main button and expects the sheet again. It then checks, in Robolectric's captured
 * log, that the show and close events were sent in that order.
 */
package com.yandex.pay.inapps.jobs

import android.view.View
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.metrica.events.EventCashback
import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.CashbackFragment
import com.yandex.pay.inapps.base.presentation.navigation.api.CashbackFeature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** U18: the cashback shell (no code path opens it) reports its show and close, and closes. */
@RunWith(RobolectricTestRunner::class)
class CashbackJobTest {

    @Test
    fun cashbackOpensFromItsRouteAndCloses() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        sdk.launch().awaitScreen("InappsPaymentFragment")
        sdk.openFeature<CashbackFeature>()
        sdk.shown<CashbackFragment>().find<View>(R.id.ypay_cashback_main_button).performClick()
        sdk.awaitScreen("InappsPaymentFragment")

        val expected = listOf(EventCashback.ShowScreen.name, EventCashback.CloseScreen.name)
        // Each log message is split on spaces, and only messages whose first word is "event"
        // count; their second word is the event name. The filter below keeps duplicates and order,
        // so each expected event must appear exactly once, show before close.
        val sent = ShadowLog.getLogs().map { it.msg.split(' ') }.filter { it[0] == "event" }.map { it[1] }
        assertEquals(expected, sent.filter { it in expected })
    }
}
