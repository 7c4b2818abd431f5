package com.yandex.pay.inapps.example

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.core.network.di.SessionNetworkModule
import com.yandex.pay.inapps.presentation.main.YPayActivity
import com.yandex.pay.inapps.stubs.backend.PaymentBackendStub
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: `mvn -q test -Dtest=StartExample`. Android's part under Robolectric: it starts the
 * merchant's [ExampleHostActivity] with a payment URL of the backend stand-in (or the one named by
 * `-Dypay.payment.url`), starts the activity the host asked the SDK for, prints the screen the SDK
 * shows, lets the payer leave it and hands the SDK's answer back to the host, which prints its
 * YPayResult.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() = PaymentBackendStub().start().use { backend ->
        System.setProperty(SessionNetworkModule.BACKEND_URL_PROPERTY, backend.rootUrl)
        val paymentUrl = System.getProperty("ypay.payment.url") ?: "${backend.rootUrl}order/1?amount=1000.00"

        val host = Robolectric.buildActivity(
            ExampleHostActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ExampleHostActivity::class.java)
                .putExtra(ExampleHostActivity.EXTRA_PAYMENT_URL, paymentUrl),
        ).setup().get()

        val started = checkNotNull(shadowOf(host).nextStartedActivityForResult) { "the host started nothing" }
        assertEquals(YPayActivity::class.java.name, started.intent.component?.className)
        @Suppress("UNCHECKED_CAST")
        val sdkClass = Class.forName(started.intent.component!!.className) as Class<out FragmentActivity>
        val sdk = Robolectric.buildActivity(sdkClass, started.intent).setup().get()

        val screen = awaitScreenAfterSplash(sdk)
        println("SDK screen for $paymentUrl: ${screen.javaClass.simpleName}")

        sdk.onBackPressedDispatcher.onBackPressed()
        idle()
        val sdkShadow = shadowOf(sdk)
        shadowOf(host).receiveResult(started.intent, sdkShadow.resultCode, sdkShadow.resultIntent)
        idle()

        assertEquals(YPayResult.Cancelled, host.lastResult)
        assertEquals(Activity.RESULT_FIRST_USER, sdkShadow.resultCode)
    }

    private fun shownFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment

    /** The SDK opens on its splash, which moves on once it has asked the backend where to go. */
    private fun awaitScreenAfterSplash(activity: FragmentActivity): Fragment {
        repeat(100) {
            idle()
            shownFragment(activity)?.takeIf { it.javaClass.simpleName != "SplashFragment" }?.let { return it }
        }
        error("the SDK stayed on ${shownFragment(activity)?.javaClass?.simpleName}")
    }

    private fun idle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
