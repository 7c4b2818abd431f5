/*
 * Sets the remote config system property to force the web payment path before each harness is
 * built, and clears it after every test. The first test reads the URL loaded into the web view and
 * checks its host, path, query parameter order and values, and the user agent suffix. It then
 * feeds requests straight to the web view client to see which URL ends the payment. The second
 * test checks that the page is loaded again after the payer comes back from another screen.
 */
package com.yandex.pay.inapps.jobs

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.presentation.features.error.split.SplitErrorFragment
import com.yandex.pay.inapps.base.presentation.navigation.api.ErrorFeature
import com.yandex.pay.inapps.presentation.features.paymentwebview.PaymentWebViewFragment
import com.yandex.varioqub.config.Varioqub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * U16: with the remote flag force_webview_payment served, the splash opens the mobile-SDK payment page
 * in a web view instead of the sheet; its result applink finishes the payment.
 */
@RunWith(RobolectricTestRunner::class)
class WebPaymentJobTest {

    @Test
    fun forcedPaymentPageLoadsAndItsSuccessApplinkFinishesThePayment() {
        // The property is set before the harness is built and launched, so the flag is already
        // served when the splash decides where to go.
        System.setProperty(Varioqub.CONFIG_PROPERTY, "force_webview_payment=true")
        SdkUnderTest(signedInToken = "token-1").use { sdk ->
            sdk.launch()
            val root = sdk.shown<PaymentWebViewFragment>().find<FrameLayout>(R.id.payment_web_view_root)
            // The web view is added to the root later, so the test waits for a child before it
            // casts it.
            sdk.awaitUntil(message = { "no web view was added" }) { root.childCount > 0 }
            val webView = root.getChildAt(0) as WebView
            sdk.awaitUntil(message = { "the web view loaded nothing" }) { shadowOf(webView).lastLoadedUrl != null }

            val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
            // Expected merchant id is m- plus the part of the payment URL between order/ and the
            // query; for …/order/abc?x=1 it is m-abc.
            val merchantId = "m-" + sdk.paymentUrl.substringAfter("order/").substringBefore('?')
            assertEquals("mobsdk.applink.sandbox.pay.yandex.ru/payment", page.host + page.path)
            // The names are compared as a list, so both the set of parameters and their order are
            // fixed.
            assertEquals(listOf("link", "sessionId", "clientId", "merchantId", "contractVersion"), page.queryParameterNames.toList())
            assertEquals(listOf(sdk.paymentUrl, merchantId), listOf(page.getQueryParameter("link"), page.getQueryParameter("merchantId")))
            // The user agent is passed as the message, so a failure shows the actual string.
            assertTrue(webView.settings.userAgentString, webView.settings.userAgentString.endsWith(" PaySDK/1.2.0"))

            val client = shadowOf(webView).webViewClient
            // Builds the applink host from clientId and the page host without mobsdk.: for
            // clientId c1 this gives c1.merchant.applink.sandbox.pay.yandex.ru.
            val applinkHost = page.getQueryParameter("clientId") + ".merchant." + page.host!!.removePrefix("mobsdk.")
            // A result URL on an unrelated host is not intercepted, and the payment stays
            // unfinished.
            assertFalse(client.shouldOverrideUrlLoading(webView, request("https://shop.example/done?result=success&orderId=o-1")))
            assertFalse(sdk.isFinished())
            // The payment-result URL on the applink host is intercepted, and its orderId becomes
            // the Success result's order.
            assertTrue(client.shouldOverrideUrlLoading(webView, request("https://$applinkHost/payment-result?result=success&orderId=o-1")))
            assertEquals("o-1", (sdk.result() as YPayResult.Success).orderId.value)
        }
    }

    @Test
    fun pageLoadsAgainWhenThePayerComesBackFromAnotherScreen() {
        System.setProperty(Varioqub.CONFIG_PROPERTY, "force_webview_payment=true")
        SdkUnderTest(signedInToken = "token-1").use { sdk ->
            sdk.launch()
            sdk.awaitUntil(message = { "the page was not loaded" }) { loadedPage(sdk) != null }
            // A split error screen is pushed over the web payment screen, and its main button then
            // brings the payer back.
            sdk.openFeature<ErrorFeature>()
            sdk.shown<SplitErrorFragment>().find<View>(R.id.ypay_error_main_button).performClick()
            // loadedPage reads the fragment shown now, so this checks the page loaded in the view
            // shown after coming back.
            sdk.awaitUntil(message = { "the page was not loaded again" }) { loadedPage(sdk) != null }
        }
    }

    /**
     * Looks up the currently shown fragment on each call. It returns null while no WebView child
     * exists or nothing has been loaded into it yet.
     */
    private fun loadedPage(sdk: SdkUnderTest): String? {
        val root = sdk.shown<PaymentWebViewFragment>().find<FrameLayout>(R.id.payment_web_view_root)
        return (root.getChildAt(0) as? WebView)?.let { shadowOf(it).lastLoadedUrl }
    }

    @After
    fun clearConfig() {
        // Runs after every test, passed or failed, so the forced web path does not carry over to
        // other tests in the same JVM.
        System.clearProperty(Varioqub.CONFIG_PROPERTY)
    }

    /**
     * A main-frame GET with no headers and no gesture, built so shouldOverrideUrlLoading can be
     * called directly with just a URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
