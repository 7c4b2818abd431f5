/*
 * Holds the current merchant's remote configuration. It is fetched once in the background when the
 * instance is built, and built-in defaults cover any value not yet or never received. Readers use
 * the webViewPaymentConfig and retryPolicyConfig getters, which rebuild their result from the
 * latest fetched data on every access. The sync moves a state flow through Loading to Finished or
 * Failed and reports how long the fetch took and whether it succeeded.
 */
package com.yandex.pay.inapps.data.remoteconfig

import com.yandex.pay.inapps.core.remoteconfig.RemoteConfig
import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.inapps.core.remoteconfig.models.WebViewPaymentConfig
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.core.utils.ext.DebugLog
import com.yandex.pay.inapps.data.remoteconfig.metrica.RemoteConfigReporter
import com.yandex.pay.inapps.data.remoteconfig.model.RemoteConfigData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

private const val TAG: String = "RemoteConfig"

internal class RemoteConfigImpl @Inject constructor(
    remoteConfigDependencies: RemoteConfigDependencies,
    private val coroutineScopes: CoroutineScopes,
    private val configProvider: RemoteConfigProvider,
    private val metricaReporter: RemoteConfigReporter,
) : RemoteConfig {

    /**
     * Stays null until a fetch succeeds and is then replaced as a whole; it is volatile because
     * the app-scope coroutine writes it while other threads read it.
     */
    @Volatile
    private var configData: RemoteConfigData? = null

    private val configSyncState: MutableStateFlow<RemoteConfig.SyncState> = MutableStateFlow(RemoteConfig.SyncState.Initial)

    override val webViewPaymentConfig get() = WebViewPaymentConfig(
        configData?.webViewPaymentData?.forceWebViewPayment ?: false,
        configData?.webViewPaymentData?.webViewUserAgent ?: DEFAULT_WEBVIEW_USER_AGENT,
        configData?.webViewPaymentData?.webViewClientID ?: DEFAULT_WEBVIEW_CLIENT_ID,
        configData?.webViewPaymentData?.webViewContractVersion ?: DEFAULT_WEBVIEW_CONTRACT_VERSION,
    )
    /**
     * Each field falls back on its own: with no fetched config, or no retries data in it, the
     * result is 3 retries with a 500 ms timeout.
     */
    override val retryPolicyConfig get() = RetryPolicyConfig(
        configData?.retriesData?.retriesCount ?: DEFAULT_RETRIES_COUNT,
        configData?.retriesData?.timeoutMs ?: DEFAULT_TIMEOUT_MS,
    )

    init {
        // Starts the fetch at once, but it runs asynchronously, so reads right after construction
        // still see the defaults.
        sync(remoteConfigDependencies.merchantId)
    }

    private fun sync(merchantId: String) {
        coroutineScopes.appScope.launch {
            configSyncState.tryEmit(RemoteConfig.SyncState.Loading)
            val start = System.currentTimeMillis()
            // A null result counts as a failed fetch: configData keeps its previous value and the
            // state becomes Failed.
            val fetchedConfig: RemoteConfigData? = configProvider.getConfig(merchantId)
            val finish = System.currentTimeMillis()
            // Wall-clock elapsed time is reported for failed fetches too, and the success flag
            // tells the two cases apart.
            metricaReporter.sendSyncTime(finish - start, fetchedConfig != null)
            if (fetchedConfig != null) {
                configData = fetchedConfig
                configSyncState.tryEmit(RemoteConfig.SyncState.Finished)
                logCurrentConfig(fetchedConfig)
            } else configSyncState.tryEmit(RemoteConfig.SyncState.Failed)
        }
    }


    private fun logCurrentConfig(fetchedConfig: RemoteConfigData) {
        DebugLog.d(TAG, "Current config (fetched): $fetchedConfig")
    }

    companion object {
        // Fallbacks used until a remote config has been fetched
        private const val DEFAULT_WEBVIEW_USER_AGENT = "PaySDK"
        private const val DEFAULT_WEBVIEW_CLIENT_ID = "com.yandex.paysdk.redirect.client.id"
        private const val DEFAULT_WEBVIEW_CONTRACT_VERSION = "1.0.0"
        private const val DEFAULT_RETRIES_COUNT = 3
        private const val DEFAULT_TIMEOUT_MS = 500L
    }
}
