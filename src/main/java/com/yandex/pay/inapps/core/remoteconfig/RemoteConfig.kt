package com.yandex.pay.inapps.core.remoteconfig

import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.inapps.core.remoteconfig.models.WebViewPaymentConfig

/**
 * Supplies retry and web view payment settings. SyncState tracks delivery of these values from one
 * sync cycle to the next.
 */
interface RemoteConfig {
    val retryPolicyConfig: RetryPolicyConfig
    val webViewPaymentConfig: WebViewPaymentConfig

    /**
     * Status of remote config delivering.
     */
    sealed interface SyncState {

        /**
         * The next sync cycle is initialized.
         */
        object Initial : SyncState

        /**
         * Remote config values are being loaded.
         */
        object Loading : SyncState

        /**
         * SDK received remote config values. Configuration for SDK has been updated successfully.
         */
        object Finished : SyncState {
            /**
             * Finished and Failed both end a cycle. Only they carry this flag, unlike Initial and
             * Loading.
             */
            private val isSyncFinished: Boolean = true

        }

        /**
         * SDK did not receive remote config values. Remote config has not been updated.
         */
        object Failed : SyncState {
            private val isSyncFinished: Boolean = true

        }
    }
}
