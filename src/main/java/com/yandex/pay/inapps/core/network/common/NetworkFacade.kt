/*
 * Sends a Request through the Network registered for a NetworkName and turns the OkHttp Response
 * into a NetworkResponse. The call runs on dispatchers.io. A FORBIDDEN code triggers
 * authFacade.logout() before the mapping, and the response is still returned to the caller.
 */
package com.yandex.pay.inapps.core.network.common

import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext
import okhttp3.Response

internal class NetworkFacade @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val networks: @JvmSuppressWildcards Map<NetworkName, Network>,
    private val authFacade: IAuthFacade,
) {
    suspend fun executeRequest(
        request: Request,
        name: NetworkName,
    ) = withContext(dispatchers.io) {
        // A name without a binding throws IllegalStateException here.
        checkNotNull(networks[name]) { "implementation for $name must be provided!" }.executeRequest(request)
            .also {
                if (it.code == RequestCode.FORBIDDEN.value) {
                    authFacade.logout()
                }
            }.toNetworkResponse(
                requestName = request.requestName,
            )
    }

    private fun Response.toNetworkResponse(
        requestName: String,
    ) = NetworkResponse(
        requestName = requestName,
        requestId = this.requestId(),
        responseCode = code,
        isSuccessful = isSuccessful,
        responseBody = body,
    )

    private fun Response.requestId() =
        this.header(Header.RequestId.value, null).orEmpty()
}
