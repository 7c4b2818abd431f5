package com.yandex.pay.inapps.jobs

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.BoltLauncherContract
import com.yandex.pay.inapps.MerchantData
import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.MerchantName
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.PaymentSession
import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.YPayContractParams
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.api.YPay
import com.yandex.pay.inapps.base.di.BaseDepsProvider
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.network.di.SessionNetworkModule
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.di.sdk.SdkComponentHolder
import com.yandex.pay.inapps.presentation.main.YPayActivity
import com.yandex.pay.inapps.stubs.backend.PaymentBackendStub
import java.io.Closeable
import java.net.ServerSocket
import java.time.Duration
import java.util.UUID
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The merchant's side of a job test: a backend stand-in, a session from the public entry (a new
 * merchant id each time, so no session is shared between tests), and `YPayActivity` started from
 * the launcher contract's intent. [signedInToken] is a payer who signed in on an earlier run.
 */
internal class SdkUnderTest(
    paymentQuery: String = "amount=1000.00",
    signedInToken: String? = null,
) : Closeable {

    // An explicit port: MockWebServer asks for address reuse only then, so a test can start it again there.
    val backend: PaymentBackendStub = PaymentBackendStub().start(ServerSocket(0).use { it.localPort })
    val context: Context = ApplicationProvider.getApplicationContext()
    val paymentUrl: String
    val session: PaymentSession
    private val contract = BoltLauncherContract()
    lateinit var activity: YPayActivity
        private set

    init {
        // Each Robolectric test is a new app: the SDK's process-wide components must not outlive it.
        for (holder in listOf(SdkComponentHolder::class.java, BaseDepsProvider::class.java)) {
            holder.getDeclaredField("sdkComponent").apply { isAccessible = true }.set(null, null)
        }
        System.setProperty(SessionNetworkModule.BACKEND_URL_PROPERTY, backend.rootUrl)
        context.getSharedPreferences("YandexPay_${YPayApiEnvironment.SANDBOX.name}", Context.MODE_PRIVATE).edit()
            .apply { if (signedInToken != null) putString("AUTH_TOKEN", signedInToken) else remove("AUTH_TOKEN") }
            .commit()
        val id = UUID.randomUUID().toString().take(8)
        paymentUrl = "${backend.rootUrl}order/$id?$paymentQuery"
        session = YPay.getPaymentSession(
            context,
            YPayConfig(MerchantData(MerchantId("m-$id"), MerchantName("Shop"), null), YPayApiEnvironment.SANDBOX),
        )
    }

    val component: YPayActivityComponent get() = activity.component

    /** Starts the SDK's activity the way `YPayLauncher` does. */
    fun launch(): SdkUnderTest = apply {
        val intent = contract.createIntent(context, YPayContractParams(session, PaymentData.PaymentUrlFlowData(paymentUrl)))
        activity = Robolectric.buildActivity(YPayActivity::class.java, intent).setup().get()
        idle()
    }

    /** The screen shown, "Sheet/Child" when a bottom sheet shows a screen in its own nav host. */
    fun screen(): String = shownChain().joinToString("/") { it.javaClass.simpleName }

    /** The innermost fragment shown, typed. */
    inline fun <reified T : Fragment> shown(): T {
        awaitScreen(T::class.java.simpleName)
        return shownChain().filterIsInstance<T>().last()
    }

    /** The fragment shown, then the one a bottom sheet shows in its own nav host, if any. */
    fun shownChain(): Sequence<Fragment> {
        val root = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.lastOrNull() ?: return emptySequence()
        return generateSequence(root) { shown ->
            shown.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().singleOrNull()
                ?.childFragmentManager?.fragments?.lastOrNull()
        }
    }

    /** The destination of a feature, as the activity's graph holds it. */
    inline fun <reified T : FeaturesGraph> feature(): T = component.navigation().getValue(T::class.java) as T

    /** Opens a feature that no code leads to, pushing its start route as its screens push routes. */
    inline fun <reified T : FeaturesGraph> openFeature() = component.fullscreenRouter.navToScreen(feature<T>().createFeatureRoute())

    /** Waits (real time: the SDK's requests and polling run off the main thread) for a screen. */
    fun awaitScreen(name: String, seconds: Int = 20) {
        awaitUntil(seconds, { "expected $name, the SDK shows ${screen()}" }) { screen().endsWith(name) }
    }

    fun awaitUntil(seconds: Int = 20, message: () -> String = { "timed out" }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { message() }
            idle()
        }
    }

    fun idle() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    fun isFinished(): Boolean = activity.isFinishing

    /** What the merchant's callback gets once the activity has finished. */
    fun result(): YPayResult {
        awaitUntil(message = { "the SDK did not finish; it shows ${screen()}" }) { activity.isFinishing }
        val shadow = shadowOf(activity)
        return contract.parseResult(shadow.resultCode, shadow.resultIntent)
    }

    override fun close() = backend.close()
}
