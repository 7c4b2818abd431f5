/*
 * Performs one status check for a transaction by running the stored request through the shared
 * YPayApiImpl and decoding the body from a Payload wrapper. TransactionPolling creates one of
 * these for each incoming request and hands it to startPolling. A success yields the transaction
 * check response, and an error response throws.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.CheckTransactionResponseDto
import com.yandex.pay.inapps.core.network.models.Payload
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails
import kotlin.reflect.typeOf

internal class TransactionPollingRequest(
    private val impl: YPayApiImpl,
    private val request: Request,
) : suspend () -> CheckTransactionResponseDto {

    /**
     * Each call sends the request again, so one instance can serve every poll attempt.
     */
    override suspend fun invoke(): CheckTransactionResponseDto {
        val response = impl.networkFacade.executeRequest(
            request,
            impl.networkName,
        )

        // This check comes before isSuccessful, so even a successful response with no body throws
        // EmptyBodyException.
        val responseBody = response.responseBody
            ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

        return if (response.isSuccessful) {
            impl.serializer.decodeFromJson<Payload<CheckTransactionResponseDto>>(
                responseBody.string(),
                typeOf<Payload<CheckTransactionResponseDto>>(),
            ).data
        } else {
            // An error body is decoded into YPayApiErrorDetails, which travels in the exception
            // with the code and request identifiers.
            val errorDetails = impl.serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                responseBody.string(),
                typeOf<Payload<YPayApiErrorDetails>>(),
            ).data

            throw NetworkException.YPayApiException(
                response.requestName,
                response.requestId,
                response.responseCode,
                errorDetails,
            )
        }
    }
}
