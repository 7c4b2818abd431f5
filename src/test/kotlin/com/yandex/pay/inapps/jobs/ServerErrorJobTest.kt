/*
 * Launches the SDK with its backend stub closed, so the splash shows the server error screen. One
 * test retries after a new stub starts on the same port and checks the onboarding screen follows.
 * The other test closes the screen and checks the payment is cancelled. Each harness sits in use,
 * so it is closed when the test ends, whether it passes or fails.
 */
package com.yandex.pay.inapps.jobs

import android.view.View
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.presentation.features.splashflow.servererror.SplashServerErrorFragment
import com.yandex.pay.inapps.stubs.backend.PaymentBackendStub
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U2: the backend can't be reached at the start; the payer retries or closes. */
@RunWith(RobolectricTestRunner::class)
class ServerErrorJobTest {

    @Test
    fun retryRunsTheSplashAgainAndGoesOnOnceTheBackendAnswers() = SdkUnderTest().use { sdk ->
        sdk.backend.close()
        // The launch has to follow close so that the splash's first request finds nothing
        // listening on the port.
        sdk.launch()
        val error = sdk.shown<SplashServerErrorFragment>()

        // The backend is back, where the session's base URL points.
        PaymentBackendStub().start(URI(sdk.backend.rootUrl).port).use {
            // The click comes only after the new stub is listening on the old port, so the retried
            // splash request reaches it.
            error.find<View>(R.id.ypay_button).performClick()
            sdk.awaitScreen("LoginOnBoardingFragment")
        }
    }

    @Test
    fun closeCancelsThePayment() = SdkUnderTest().use { sdk ->
        sdk.backend.close()
        sdk.launch()
        sdk.shown<SplashServerErrorFragment>().find<View>(R.id.ypay_close).performClick()

        // Closing the error screen yields Cancelled, not a Failure, even though a server error
        // caused the screen.
        assertEquals(YPayResult.Cancelled, sdk.result())
    }
}
