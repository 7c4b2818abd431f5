package com.yandex.pay.inapps.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.presentation.features.paymentflow.confirm3ds.PaymentConfirm3DSFragment
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** U10: a card that needs 3-D Secure shows the bank's page; once the payer passes it, the payment succeeds. */
@RunWith(RobolectricTestRunner::class)
class ThreeDsJobTest {

    @Test
    fun bankPageIsShownAndPassingItPays() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        sdk.launch().payWith(savedCard("3003"))
        val webView = webViewIn(sdk.shown<PaymentConfirm3DSFragment>().requireView())
        sdk.awaitUntil { shadowOf(webView).lastLoadedUrl != null }
        val acsUrl = shadowOf(webView).lastLoadedUrl
        assertTrue(acsUrl, acsUrl.startsWith("${sdk.backend.rootUrl}acs/"))
        // The signed-in payer's session goes to the bank's page as a cookie with the OAuth token
        assertEquals("Session_id=OAuth token-1", CookieManager.getInstance().getCookie(acsUrl))
        // Robolectric's WebView fetches nothing: the page is visited as the bank's page would be
        URL(acsUrl).readText()
        assertTrue(sdk.result() is YPayResult.Success)
    }

    private fun webViewIn(view: View): WebView = view as? WebView
        ?: (view as ViewGroup).let { group -> (0 until group.childCount).firstNotNullOf { runCatching { webViewIn(group.getChildAt(it)) }.getOrNull() } }
}
