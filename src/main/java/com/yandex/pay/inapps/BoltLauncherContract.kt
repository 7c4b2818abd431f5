/*
 * Turns a payment request into an Intent through the Bolt session's intent factory, and maps the
 * launched activity's result back to a YPayResult. createIntent needs the session to be a
 * BoltPaymentSession. parseResult unparcels a YPayResult only when the result code is
 * PAY_RESULT_CODE; every other outcome is mapped without throwing.
 */
package com.yandex.pay.inapps

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class BoltLauncherContract : ActivityResultContract<YPayContractParams, YPayResult>() {

    override fun createIntent(
        context: Context,
        input: YPayContractParams,
    ): Intent {
        // Throws ClassCastException unless the session is a BoltPaymentSession; no feature flags
        // are required.
        return input
            .paymentSession
            .toBoltSession()
            .sessionComponent
            .intentFactory
            .createIntent(
                context = context,
                paymentData = input.paymentData,
                requiredFeatureFlags = emptySet(),
            )
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): YPayResult {
        // Cancellation maps to Cancelled. Any other code, including RESULT_OK, becomes a Failure
        // instead of an exception.
        return when (resultCode) {
            PAY_RESULT_CODE -> parseResultFrom(intent)
            Activity.RESULT_CANCELED -> YPayResult.Cancelled
            else -> YPayResult.Failure(
                errorMsg = "invalid result code",
                metadata = null,
            )
        }
    }

    private fun parseResultFrom(
        intent: Intent?,
    ): YPayResult {
        // A null intent, a missing extra and a failed unparcel all end in the same Failure, since
        // checkNotNull throws on null and every Throwable is caught.
        return try {
            checkNotNull(
                intent?.getParcelableExtra<YPayResult>(RESULT_KEY)
            )
        } catch (t: Throwable) {
            YPayResult.Failure(
                errorMsg = "invalid intent parsing",
                metadata = null,
            )
        }
    }

    companion object {

        /**
         * Equals RESULT_FIRST_USER (1), so it differs from RESULT_OK (-1) and RESULT_CANCELED (0).
         */
        const val PAY_RESULT_CODE = Activity.RESULT_FIRST_USER + 0

        const val RESULT_KEY = "result_key"
    }
}
