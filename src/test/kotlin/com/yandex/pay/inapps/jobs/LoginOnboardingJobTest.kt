package com.yandex.pay.inapps.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.presentation.features.onboarding.LoginOnBoardingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** U3: an anonymous payer is asked to log in; "log in" opens the sign-in, "return" leaves. */
@RunWith(RobolectricTestRunner::class)
class LoginOnboardingJobTest {

    @Test
    fun logInOpensSignInAndReturnCancelsThePayment() = SdkUnderTest().use { sdk ->
        sdk.launch()
        sdk.shown<LoginOnBoardingFragment>().requireView()
            .requireViewById<View>(R.id.ypay_inapp_login_button_login).performClick()
        sdk.awaitScreen("AuthFragment")

        // The payer backs out of the sign-in: the onboarding stays.
        val signIn = checkNotNull(shadowOf(sdk.activity).nextStartedActivityForResult) { "no sign-in started" }
        shadowOf(sdk.activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, Intent())
        sdk.shown<LoginOnBoardingFragment>().requireView()
            .requireViewById<View>(R.id.ypay_inapp_login_button_return).performClick()

        assertEquals(YPayResult.Cancelled, sdk.result())
    }
}
