/*
 * Performs one transaction status check, step for step the same as TransactionPollingRequest. It
 * runs the stored request through the shared YPayApiImpl and decodes the Payload-wrapped body. A
 * success returns the check response, and a failure throws with the decoded error details.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.CheckTransactionResponseDto
import com.yandex.pay.inapps.core.network.models.Payload
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails
import kotlin.reflect.typeOf

internal class V2TransactionPollingRequest(
    private val impl: YPayApiImpl,
    private val request: Request,
) : suspend () -> CheckTransactionResponseDto {

    /**
     * No state changes between calls, so repeated invocations each send the same request afresh.
     */
    override suspend fun invoke(): CheckTransactionResponseDto {
        val response = impl.networkFacade.executeRequest(
            request,
            impl.networkName,
        )

        // A missing body throws EmptyBodyException before the status is checked, on success as
        // well as failure.
        val responseBody = response.responseBody
            ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

        return if (response.isSuccessful) {
            impl.serializer.decodeFromJson<Payload<CheckTransactionResponseDto>>(
                responseBody.string(),
                typeOf<Payload<CheckTransactionResponseDto>>(),
            ).data
        } else {
            // The error payload's data goes into YPayApiException together with the response code
            // and request identifiers.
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
