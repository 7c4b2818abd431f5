/*
 * Blocks the calling thread until the network reports as available, checking up to maxRetriesCount
 * times with retriesTimeoutMs between checks, and then forwards the request unchanged. If no check
 * succeeds, it throws MissingNetworkException, which is an IOException and so surfaces as a failed
 * call.
 */
package com.yandex.pay.inapps.core.network.interceptor

import com.yandex.pay.inapps.core.network.connectivity.NetworkConnection
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.inapps.data.remoteconfig.RetriesPolicyProvider
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkConnectionInterceptor @Inject constructor(
    val networkConnection: NetworkConnection,
    private val retriesPolicyProvider: RetriesPolicyProvider,
) : Interceptor {

    /**
     * Read once at construction, so later changes from the provider are not seen by this instance.
     */
    private val retryPolicyConfig: RetryPolicyConfig = retriesPolicyProvider.retriesPolicy

    override fun intercept(chain: Interceptor.Chain): Response {
        var curRetriesCount = 0
        // Waits for the network, retrying up to the configured limit; null when it never appears
        val response: Response? = runBlocking {
            // Example: with maxRetriesCount 3 and retriesTimeoutMs 500, the network is checked
            // three times with a delay after each failed check, about 1500 ms in all before
            // failing; with a count of 0 the loop never runs and the request fails at once.
            while (curRetriesCount < retryPolicyConfig.maxRetriesCount) {
                if (networkConnection.isNetworkAvailable()) {
                    return@runBlocking chain.proceed(chain.request())
                }
                curRetriesCount++
                delay(retryPolicyConfig.retriesTimeoutMs)
            }
            null
        }
        // The HTTP method is what gets reported as the request name in the exception message.
        return response ?: throw NetworkException.MissingNetworkException(chain.request().method)
    }
}
