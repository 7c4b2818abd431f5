/*
 * Follows a payer with no token from the login onboarding to the external sign-in activity and
 * back to the payment sheet. Robolectric's activity shadow stands in for the sign-in SDK. The test
 * takes the activity started for a result and answers it with RESULT_OK and a token extra. It then
 * checks the sheet's signed-in views and the token saved in the sandbox preferences.
 */
package com.yandex.pay.inapps.jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.presentation.features.onboarding.LoginOnBoardingFragment
import com.yandex.pay.inapps.presentation.features.paymentflow.inapps.InappsPaymentFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * U4: an anonymous payer logs in (the onboarding is where the SDK sends them); the sign-in SDK's token is
 * kept and the payment sheet opens signed in, with the payer's avatar and saved methods.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

    @Test
    fun signInTokenOpensTheSignedInSheet() = SdkUnderTest().use { sdk ->
        sdk.launch().shown<LoginOnBoardingFragment>().requireView()
            .requireViewById<View>(R.id.ypay_inapp_login_button_login).performClick()
        // The auth screen has to be shown before the started activity is read, because that screen
        // is what asks for the sign-in.
        sdk.awaitScreen("AuthFragment")
        // nextStartedActivityForResult is null when nothing asked for a sign-in; checkNotNull
        // turns that into a failure with a readable message.
        val signIn = checkNotNull(shadowOf(sdk.activity).nextStartedActivityForResult) { "no sign-in started" }
        // The result is sent back with the same intent, so it reaches the request that started the
        // sign-in.
        shadowOf(sdk.activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra(YandexAuthSdk.EXTRA_TOKEN, "token-7"))

        val sheet = sdk.shown<InappsPaymentFragment>().requireView()
        val carousel = sheet.requireViewById<RecyclerView>(R.id.recyclerView)
        // Saved methods load asynchronously, so the test polls until the carousel has more than
        // one child.
        sdk.awaitUntil(message = { "no saved methods shown" }) { carousel.childCount > 1 }
        assertEquals(View.VISIBLE, sheet.requireViewById<View>(R.id.ypayInappsPaymentViewAvatar).visibility)
        assertEquals(View.GONE, sheet.requireViewById<View>(R.id.ypayInappsPaymentButtonLogin).visibility)
        // The token the sign-in returned must be stored under AUTH_TOKEN in the YandexPay_SANDBOX
        // preferences file.
        assertEquals(
            "token-7",
            sdk.context.getSharedPreferences("YandexPay_SANDBOX", Context.MODE_PRIVATE).getString("AUTH_TOKEN", null),
        )
    }
}
