/*
 * Exercises the public session entry point without launching the activity. The first test checks
 * that getPaymentSession returns the same object for the same config and key, and a new one for
 * another key. It also checks that the call gives a fresh session once the facade clears the old
 * one, by object or by key. The second test checks that bindTo passes the session and the args to
 * the listener. The third checks that an error reported through the session's Metrica carries the
 * session's params, read from what the SDK sent through the LogReporter.
 */
package com.yandex.pay.inapps.jobs

import com.yandex.pay.inapps.BoltPaymentSession
import com.yandex.pay.inapps.MerchantData
import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.MerchantName
import com.yandex.pay.inapps.PaymentSession
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.SessionListener
import com.yandex.pay.inapps.SessionListenerArgs
import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.base.api.YPay
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.di.sdk.SdkComponentHolder
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.LogReporter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M1, M3, M4: the merchant's session from the public entry. */
@RunWith(RobolectricTestRunner::class)
class MerchantSessionJobTest {

    /** M1, with the rule of the session facade's reuse and clearing. */
    @Test
    fun sessionIsKeptPerKeyUntilTheFacadeClearsIt() = SdkUnderTest().use { sdk ->
        val config = YPayConfig(MerchantData(MerchantId("m-reuse"), MerchantName("Shop"), null), YPayApiEnvironment.SANDBOX)
        // With no key given, the same config maps to one cached session.
        val first = YPay.getPaymentSession(sdk.context, config)
        assertSame(first, YPay.getPaymentSession(sdk.context, config))
        // A different PaymentSessionKey yields a separate session even for the same config.
        assertNotSame(first, YPay.getPaymentSession(sdk.context, config, PaymentSessionKey("other")))

        val facade = SdkComponentHolder.getInstance(sdk.context).getPaymentSessionFacade()
        facade.clearSession(first)
        // Clearing the session also sends a remove_payment_session event naming its merchant id.
        assertTrue(reported(sdk).any { it.startsWith("event remove_payment_session") && "merchant_id=m-reuse" in it })
        val second = YPay.getPaymentSession(sdk.context, config)
        assertNotSame(first, second)

        // The test expects a session created without an explicit key to be cached under
        // "m-reuse.SANDBOX", the merchant id and the environment name joined by a dot. Clearing
        // that key must drop second, so the next call builds a new session.
        facade.clearSessionWithKey(PaymentSessionKey("m-reuse.SANDBOX"))
        assertNotSame(second, YPay.getPaymentSession(sdk.context, config))
    }

    /** M3: the session hands itself and the merchant's args to the listener. */
    @Test
    fun bindToHandsSessionAndArgsToTheListener() = SdkUnderTest().use { sdk ->
        var bound: Pair<PaymentSession, SessionListenerArgs>? = null
        // The args carry SBP as the only payment method type.
        val args = SessionListenerArgs(listOf(PaymentMethodType.SBP))
        sdk.session.bindTo(object : SessionListener {
            override fun bindTo(session: PaymentSession, args: SessionListenerArgs) {
                bound = session to args
            }
        }, args)
        // The pair is compared with equals, both on the session and on the args.
        assertEquals(sdk.session to args, bound)
    }

    /** M4: what the merchant reports through the session's Metrica carries the session's params. */
    @Test
    fun metricaReportsCarryTheSessionParams() = SdkUnderTest().use { sdk ->
        val config = YPayConfig(MerchantData(MerchantId("m-metrica"), MerchantName("Shop"), null), YPayApiEnvironment.SANDBOX)
        // The cast fails if the entry point returns some other PaymentSession type.
        val session = YPay.getPaymentSession(sdk.context, config) as BoltPaymentSession
        // The last matching creation event is used, so sessions created earlier for other
        // merchants are ignored.
        val created = reported(sdk).last { it.startsWith("event create_payment_session") && "merchant_id=m-metrica" in it }
        // The capture runs up to the next comma or closing brace. For example, "session_id=abc,
        // merchant_id=m-metrica" yields "abc".
        val sessionId = Regex("session_id=([^,}]+)").find(created)!!.groupValues[1]

        session.provideMetrica().reportLogicError("merchant's own check failed")

        val line = reported(sdk).last { it.startsWith("error") && "merchant's own check failed" in it }
        // The params object is cut from the first '{' to the last '}' inclusive, dropping any text
        // around it before JSON parsing.
        val params = JSONObject(line.substring(line.indexOf('{'), line.lastIndexOf('}') + 1))
        assertEquals(sessionId, params.getString("session_id"))
        assertEquals("m-metrica", params.getString("merchant_id"))
        assertEquals("Shop", params.getString("merchant_name"))
        assertEquals("payment", params.getString("bolt_type"))
        assertEquals(sdk.context.packageName, params.getString("host_app"))
    }

    /** What the SDK has sent to the analytics stand-in, oldest first. */
    private fun reported(sdk: SdkUnderTest): List<String> =
        (AppMetrica.getReporter(sdk.context, "<appmetrica-api-key>") as LogReporter).reported.toList()
}
