package com.yandex.pay.inapps.core.network.common

import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.CheckTransactionResponseDto
import com.yandex.pay.inapps.core.network.models.Payload
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.polling.startPolling
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * Routes each request to the Network registered under its NetworkName on the IO dispatcher and
 * turns the OkHttp Response into a NetworkResponse.
 */
internal class NetworkFacade @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val networks: @JvmSuppressWildcards Map<NetworkName, Network>,
    private val authFacade: IAuthFacade,
    private val serializer: Serializer,
) {
    suspend fun executeRequest(
        request: Request,
        name: NetworkName,
    ) = withContext(dispatchers.io) {
        // An unregistered name throws IllegalStateException, so every NetworkName used must have a
        // Network in the map.
        checkNotNull(networks[name]) { "implementation for $name must be provided!" }.executeRequest(request)
            .also {
                // A forbidden status logs out first, but the response is still returned.
                if (it.code == RequestCode.FORBIDDEN.value) {
                    authFacade.logout()
                }
            }.toNetworkResponse(
                requestName = request.requestName,
            )
    }

    /**
     * Checks the transaction again and again, as [options] say, until [condition] answers Done with
     * a response (that response is the result). A failed check, an error response, or the
     * timeout end polling with a failed Result; a missing network follows the options' policy.
     */
    suspend fun pollTransaction(
        request: Request,
        condition: suspend (CheckTransactionResponseDto) -> PollingStep,
        options: PollingOptions,
        networkName: NetworkName,
    ): Result<CheckTransactionResponseDto> = poll(request, condition, options, networkName)

    /**
     * The same for the v2 (anonymous) transaction check.
     */
    suspend fun pollV2Transaction(
        request: Request,
        condition: suspend (CheckTransactionResponseDto) -> PollingStep,
        options: PollingOptions,
        networkName: NetworkName,
    ): Result<CheckTransactionResponseDto> = poll(request, condition, options, networkName)

    private suspend fun poll(
        request: Request,
        condition: suspend (CheckTransactionResponseDto) -> PollingStep,
        options: PollingOptions,
        networkName: NetworkName,
    ): Result<CheckTransactionResponseDto> = runCatching {
        startPolling(
            pollFunc = { checkTransaction(request, networkName) },
            nextStep = condition,
            options = options,
        ).getOrThrow()
    }

    /**
     * One check: the pay API's Payload is unwrapped; an error status throws YPayApiException with
     * the decoded details.
     */
    private suspend fun checkTransaction(request: Request, networkName: NetworkName): CheckTransactionResponseDto {
        val response = executeRequest(request, networkName)
        val body = response.responseBody?.string()
            ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
        if (!response.isSuccessful) {
            val details = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                body,
                typeOf<Payload<YPayApiErrorDetails>>(),
            ).data
            throw NetworkException.YPayApiException(response.requestName, response.requestId, response.responseCode, details)
        }
        return serializer.decodeFromJson<Payload<CheckTransactionResponseDto>>(
            body,
            typeOf<Payload<CheckTransactionResponseDto>>(),
        ).data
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

    /**
     * A missing request-id header gives an empty string, never null.
     */
    private fun Response.requestId() =
        this.header(Header.RequestId.value, null).orEmpty()
}
