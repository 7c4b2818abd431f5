/*
 * Turns a tokenization call into a CardTokenizationRequest, sends it through the network facade
 * under the Trust network name, and decodes the JSON reply into a TokenizationResponseDto. Every
 * call goes through executeRequest, which times the whole exchange. It then hands the request, the
 * result and the duration to the requests logger and returns the same Result unchanged. Failures
 * are caught by runCatching and come back as a failed Result instead of being thrown: a transport
 * error, a missing body, a non-success status or JSON that cannot be decoded.
 */
package com.yandex.pay.inapps.core.network.api.trust

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.NetworkFacade
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.models.time.TimedValue
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationRequestDto
import com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizationResponseDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.transaction.CardTokenizationRequest
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.network.utils.markNow
import javax.inject.Inject
import kotlin.reflect.typeOf

internal class TrustApiImpl @Inject constructor(
    private val networkFacade: NetworkFacade,
    private val requestsLogger: RequestsLogger,
    private val serializer: Serializer,
) : TrustApi {

    private val networkName = NetworkName.Trust

    // Runs the request, measures its duration and logs the outcome
    private suspend fun <T> executeRequest(
        request: Request,
        function: suspend (Request) -> Result<T>,
    ): Result<T> {
        // The mark is taken before the request runs, so the logged duration covers sending,
        // waiting and, for tokenization, decoding the body.
        val mark = markNow()
        val timedValue = TimedValue(function(request), mark.elapsedNow())

        requestsLogger.log(
            request,
            timedValue.value,
            timedValue.duration,
        )

        return timedValue.value
    }

    override suspend fun tokenization(
        oAuthToken: OAuthToken?,
        serviceToken: ServiceToken,
        requestDto: TokenizationRequestDto,
    ): Result<TokenizationResponseDto> = executeRequest(
        CardTokenizationRequest(
            oAuthToken = oAuthToken,
            serviceToken = serviceToken,
            requestDto = requestDto,
        )
    ) {
        runCatching {
            val response = networkFacade.executeRequest(it, networkName)

            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                )
            // A body is required even for error replies. On a non-success code it is closed here,
            // because string() below will not run to read and release it.
            if (response.isSuccessful.not()) {
                responseBody.close()
                throw NetworkException.BadCodeException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    code = response.responseCode
                )
            }

            serializer.decodeFromJson<TokenizationResponseDto>(
                responseBody.string(),
                typeOf<TokenizationResponseDto>(),
            )
        }
    }
}
