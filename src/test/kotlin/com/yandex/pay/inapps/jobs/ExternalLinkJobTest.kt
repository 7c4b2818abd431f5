/*
 * Checks two paths of the external-link feature: opening it with no url returns to the payment
 * sheet, and the license link on the sheet opens an in-app web view at the license address. A
 * fragment lifecycle listener records every fragment whose view gets created. That record is
 * needed because the link screen can open and close between two polls of the wait.
 */
package com.yandex.pay.inapps.jobs

import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.features.externallink.ExternalLinkFragment
import com.yandex.pay.inapps.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.inapps.presentation.features.paymentflow.inapps.InappsPaymentFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** U23: links open in an in-app web view; a route without a url goes back. */
@RunWith(RobolectricTestRunner::class)
class ExternalLinkJobTest {

    @Test
    fun aRouteWithoutUrlGoesBackAndTheLicenseLinkOpensInTheWebView() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        val license = sdk.launch().shown<InappsPaymentFragment>().requireView()
            .requireViewById<TextView>(R.id.ypayInappsPaymentTextLicense)
        val opened = mutableListOf<String>()
        // Registered with recursive set to true, so fragments created in child fragment managers,
        // such as nested nav hosts, are recorded too.
        sdk.activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                opened += f.javaClass.simpleName
            }
        }, true)
        sdk.openFeature<ExternalLinkFeature>()
        // Both conditions are needed. The name in the record proves the link screen was actually
        // created, and the sheet at the end of the shown chain proves it went back.
        sdk.awaitUntil(message = { "opened $opened, shows ${sdk.screen()}" }) {
            "ExternalLinkFragment" in opened && sdk.screen().endsWith("InappsPaymentFragment")
        }

        // The text becomes a Spanned only once its link span has been set; the cast below would
        // fail before that.
        sdk.awaitUntil(message = { "the license text has no link" }) { license.isEnabled && license.text is Spanned }
        val text = license.text as Spanned
        // single() fails on zero or on several clickable spans, so the test also requires that the
        // license text holds exactly one link.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(license)
        val container = sdk.shown<ExternalLinkFragment>().find<ViewGroup>(R.id.container_web_view)
        // The web view is added to the container after the fragment's view exists, so the test
        // waits before reading child 0.
        sdk.awaitUntil(message = { "no web view was added" }) { container.childCount > 0 }
        assertEquals("https://legal.example/pay_b2c/", shadowOf(container.getChildAt(0) as WebView).lastLoadedUrl)
    }
}
