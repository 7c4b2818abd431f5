/*
 * Pays with a signed-in payer's saved card ending 4004, which the backend stub challenges for a
 * code. The test reads the current transaction state, asks the stub for the code it issued for
 * that transaction and types it into the challenge screen. The payment must then succeed.
 */
package com.yandex.pay.inapps.jobs

import android.widget.EditText
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.TfaCodeChallengeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U11: a card that asks for an SMS code; the payer types the code sent and the payment succeeds. */
@RunWith(RobolectricTestRunner::class)
class SmsCodeJobTest {

    @Test
    fun codeFromTheSmsPays() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        val payment = sdk.launch().payWith(savedCard("4004"))
        // Waiting for the challenge screen first means the transaction state has already reached
        // TfaCodeChallenge, so the cast on the next line holds.
        val screen = sdk.shown<TfaCodeChallengeFragment>()
        val challenge = payment.transactionState().value as TransactionState.TfaCodeChallenge
        // The stub is asked by transaction id; null means it issued no code for that transaction,
        // and the test fails here.
        val code = checkNotNull(sdk.backend.smsCode(challenge.transactionId.value))
        // No submit button is pressed: setting the text alone must lead to a Success result.
        screen.find<EditText>(R.id.ypay_code_challenge_input).setText(code)
        assertTrue(sdk.result() is YPayResult.Success)
    }
}
