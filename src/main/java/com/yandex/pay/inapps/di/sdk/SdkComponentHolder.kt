/*
 * Lazily builds the process-wide SdkComponent with double-checked locking. The volatile read skips
 * the lock once the component is set, and the second check inside synchronized stops two threads
 * from both building it.
 */
package com.yandex.pay.inapps.di.sdk

import android.content.Context
import com.yandex.pay.inapps.base.di.BaseDepsProvider
import com.yandex.pay.inapps.data.config.AnalyticsEnvironmentHolder
import com.yandex.pay.inapps.feature.webview.impl.WebViewFacadeProviderImpl
import com.yandex.pay.inapps.utils.isStageFlavor

internal object SdkComponentHolder {

    @Volatile
    private var sdkComponent: SdkComponent? = null

    /**
     * The context is used only on the first call that builds the component, and later calls return
     * the stored component regardless of the context passed.
     */
    fun getInstance(context: Context): SdkComponent =
        sdkComponent ?: synchronized(this) {
            sdkComponent ?: buildComponent(context).also { sdkComponent = it }
        }

    private fun buildComponent(context: Context): SdkComponent {
        return DaggerSdkComponent.factory().create(
            baseDeps = BaseDepsProvider.getBaseDeps(
                context = context,
                analyticsEnvironment = AnalyticsEnvironmentHolder.analyticsEnvironment,
            ),
            webViewProvider = WebViewFacadeProviderImpl(isStageFlavor()),
        )
    }
}
