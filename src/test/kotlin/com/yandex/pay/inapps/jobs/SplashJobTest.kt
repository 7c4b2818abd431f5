/*
 * Checks where the splash sends the payer: onboarding with no token, the payment sheet with a
 * token, and the success screen when the payment was already paid.
 */
package com.yandex.pay.inapps.jobs

import com.yandex.pay.inapps.YPayResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U1: the splash asks the backend where to go and routes the payer on. */
@RunWith(RobolectricTestRunner::class)
class SplashJobTest {

    @Test
    fun anonymousPayerIsSentToLoginOnboarding() = SdkUnderTest().use { sdk ->
        sdk.launch().awaitScreen("LoginOnBoardingFragment")
    }

    @Test
    fun signedInPayerGetsThePaymentSheet() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        sdk.launch().awaitScreen("InappsPaymentFragment")
    }

    @Test
    fun paidOrderOpenedAgainShowsSuccessAndReturnsTheOrder() =
        SdkUnderTest(paymentQuery = "amount=777.70", signedInToken = "token-1").use { sdk ->
            sdk.launch().payWith(savedCard("1111"))
            // The order id from the first payment is kept so the relaunch can be checked to return
            // that same order.
            val paid = (sdk.result() as YPayResult.Success).orderId
            // A second launch in the same harness opens the now-paid payment, which must go
            // straight to the success screen instead of the sheet.
            sdk.launch().awaitScreen("PaymentResultSuccessFragment")
            assertEquals(paid, (sdk.result() as YPayResult.Success).orderId)
        }
}
