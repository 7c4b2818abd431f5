package com.yandex.pay.inapps.data.remoteconfig

import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.inapps.core.remoteconfig.models.WebViewPaymentConfig
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.data.remoteconfig.metrica.RemoteConfigReporter
import com.yandex.pay.inapps.data.remoteconfig.varioqub.VarioqubManager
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

    @Test
    fun configIsFetchedForMerchantAndFallsBackToDefaults() = runBlocking {
        val synced = CompletableDeferred<Boolean>()
        val scopes = object : CoroutineScopes {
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

        assertTrue(withTimeout(5_000) { synced.await() })
        assertEquals(RetryPolicyConfig(3, 500L), BoltRetriesPolicyProvider(remoteConfig).retriesPolicy)
        assertEquals(
            WebViewPaymentConfig(false, "PaySDK", "com.yandex.paysdk.redirect.client.id", "1.0.0"),
            remoteConfig.webViewPaymentConfig,
        )
    }
}
