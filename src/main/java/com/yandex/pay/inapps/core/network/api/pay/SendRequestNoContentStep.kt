/*
 * Sends a request whose success carries nothing to read, and turns an error answer into an
 * exception inside the returned Result. The request goes through the shared YPayApiImpl's network
 * facade under its network name. On failure, the body is decoded as a Payload of error details.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.Payload
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.response.error.YPayApiErrorDetails
import kotlin.reflect.typeOf

internal class SendRequestNoContentStep(
    private val impl: YPayApiImpl,
) : suspend (Request) -> Result<Unit> {

    // Any failure, including the request itself, is returned as a failed Result.
    override suspend fun invoke(request: Request): Result<Unit> {
        return runCatching {
            val response = impl.networkFacade.executeRequest(
                request,
                impl.networkName,
            )

            // A successful response ends the block with Unit, and its body, if any, is never read.
            if (!response.isSuccessful) {
                // A failed response with no body has nothing to decode, so it becomes
                // EmptyBodyException instead.
                val responseBody = response.responseBody
                    ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

                val errorDetails = impl.serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                    responseBody.string(),
                    typeOf<Payload<YPayApiErrorDetails>>(),
                ).data
                // The thrown exception carries the response code and request identifiers with the
                // decoded details, so callers can tell one failure from another.
                throw NetworkException.YPayApiException(
                    response.requestName,
                    response.requestId,
                    response.responseCode,
                    errorDetails,
                )
            }
        }
    }
}
