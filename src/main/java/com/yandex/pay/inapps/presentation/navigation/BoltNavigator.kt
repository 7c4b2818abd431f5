/*
 * Ends the payment flow by returning a result to the caller: finish wraps the result in an Intent
 * under a fixed key and closes the current activity, and cancelResult supplies the cancelled
 * outcome.
 */
package com.yandex.pay.inapps.presentation.navigation

import android.content.Intent
import android.os.Parcelable
import com.yandex.pay.inapps.BoltLauncherContract
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenNavigatorImpl
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenNavigatorSettings

internal class BoltNavigator(
    private val settings: FullscreenNavigatorSettings,
) : FullscreenNavigatorImpl(settings) {

    override val cancelResult: Parcelable = YPayResult.Cancelled

    private fun buildIntentWith(parcelable: Parcelable): Intent = Intent().apply {
        putExtra("result_key", parcelable)
    }

    /**
     * setResult has to run before finish() so the result travels back with the closing activity.
     */
    override fun finish(result: Parcelable): Unit = with(settings.activityResolver.invoke()) {
        setResult(BoltLauncherContract.PAY_RESULT_CODE, buildIntentWith(result))
        finish()
    }
}
