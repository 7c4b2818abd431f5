/*
 * Builds a launch intent with the public launcher contract from the harness's session and payment
 * URL. It checks that the parser reads back the payment data, the session key and an empty set of
 * feature flags. It then removes each of the three required extras in turn and expects a parsing
 * exception that names that extra. Finally it starts YPayActivity without the config extra and
 * checks that it finishes with a Failure result.
 */
package com.yandex.pay.inapps.presentation.activity.intentparser

import android.app.Activity
import android.content.Intent
import com.yandex.pay.inapps.BoltLauncherContract
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.YPayContractParams
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.jobs.SdkUnderTest
import com.yandex.pay.inapps.presentation.activity.intentparser.YPayContractArgsParser.YPayArgsParsingException
import com.yandex.pay.inapps.presentation.main.YPayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YPayContractArgsParserTest {

    /** The activity reads what IntentFactory writes; without a required extra it finishes with a Failure. */
    @Test
    fun readsTheLaunchExtrasAndFailsOnMissingOnes() = SdkUnderTest().use { sdk ->
        val paymentData = PaymentData.PaymentUrlFlowData(sdk.paymentUrl)
        // The intent comes from the contract itself, so the extra keys checked below are the ones
        // the contract writes.
        val intent = BoltLauncherContract().createIntent(sdk.context, YPayContractParams(sdk.session, paymentData))

        // The parser only needs an activity that carries the intent, so a plain Activity is
        // created without being set up.
        val args = YPayContractArgsParser().parseArgs(activityWith(intent)).getOrThrow()
        assertEquals(paymentData, args.paymentData)
        // The expected session key is read back from the intent rather than taken from the session
        // object.
        assertEquals(intent.getParcelableExtra<PaymentSessionKey>("session_key_extra_key"), args.paymentSessionKey)
        assertEquals(emptySet<Any>(), args.requiredFeatureFlags)

        for (extra in listOf("session_key_extra_key", "config_extra_key", "payment_data_extra_key")) {
            // Each removal works on a copy of the intent, so the other two extras stay in place.
            val failure = YPayContractArgsParser().parseArgs(activityWith(Intent(intent).apply { removeExtra(extra) }))
                .exceptionOrNull()
            // The failure must be a YPayArgsParsingException whose finishReason contains the
            // removed key.
            assertTrue("$extra: $failure", failure is YPayArgsParsingException && extra in failure.finishReason)
        }

        // setup takes the activity through create, start and resume, so it handles the missing
        // extra as in a real launch.
        val bad = Robolectric.buildActivity(YPayActivity::class.java, Intent(intent).apply { removeExtra("config_extra_key") })
            .setup().get()
        assertTrue(bad.isFinishing)
        // Result code 1 is Activity.RESULT_FIRST_USER.
        assertEquals(1, shadowOf(bad).resultCode)
        // The Failure carries "Missing argument: " followed by the key, with a null second
        // argument.
        assertEquals(
            YPayResult.Failure("Missing argument: config_extra_key", null),
            shadowOf(bad).resultIntent.getParcelableExtra<YPayResult>("result_key"),
        )
    }

    private fun activityWith(intent: Intent): Activity =
        Robolectric.buildActivity(Activity::class.java, intent).get()
}
