/*
 * Checks how RemoteConfigImpl merges the values served by Varioqub with its defaults. The served
 * values come from a system property, and the reporter's `sendSyncTime` completes a deferred once
 * a sync has been reported. The test waits up to five seconds for a successful sync, then reads
 * the retry policy through BoltRetriesPolicyProvider and reads the web view payment config
 * directly.
 */
package com.yandex.pay.inapps.data.remoteconfig

import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.inapps.core.remoteconfig.models.WebViewPaymentConfig
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.data.remoteconfig.metrica.RemoteConfigReporter
import com.yandex.pay.inapps.data.remoteconfig.varioqub.VarioqubManager
import com.yandex.varioqub.config.Varioqub
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigImplTest {

    /** Served values replace the defaults field by field; a missing or unreadable value keeps its default. */
    @Test
    fun servedValuesReplaceTheDefaultsFieldByField() = runBlocking {
        // `retry_policy_timeout_ms=soon` is not a number, so that field must keep its default
        // while the max retries field takes 5.
        System.setProperty(
            Varioqub.CONFIG_PROPERTY,
            "retry_policy_max_retries=5,retry_policy_timeout_ms=soon,force_webview_payment=true,webview_user_agent=Shop",
        )
        val synced = CompletableDeferred<Boolean>()
        val scopes = object : CoroutineScopes {
            // Unconfined scopes run the sync's coroutines at once, with no dispatcher that the
            // test would have to drive.
            override val appScope = CoroutineScope(Dispatchers.Unconfined)
            override val mainScope = CoroutineScope(Dispatchers.Unconfined)
        }
        val remoteConfig = RemoteConfigImpl(
            RemoteConfigDependencies(merchantId = "merchant-1"),
            scopes,
            VarioqubManager(ApplicationProvider.getApplicationContext()),
            object : RemoteConfigReporter {
                override fun sendSyncTime(syncTime: Long, success: Boolean) {
                    synced.complete(success)
                }
            },
        )

        // The property is cleared in `finally` so that a timeout does not leave it set for later
        // tests.
        try {
            assertTrue(withTimeout(5_000) { synced.await() })
        } finally {
            System.clearProperty(Varioqub.CONFIG_PROPERTY)
        }
        // 5 is served; 500 is the default kept because the served timeout could not be read.
        assertEquals(RetryPolicyConfig(5, 500L), BoltRetriesPolicyProvider(remoteConfig).retriesPolicy)
        // The flag and the user agent are served; the last two fields are defaults that no served
        // value replaces.
        assertEquals(
            WebViewPaymentConfig(true, "Shop", "com.yandex.paysdk.redirect.client.id", "1.0.0"),
            remoteConfig.webViewPaymentConfig,
        )
    }
}
