/*
 * Both endpoint methods hand their request to one inline send. Send runs the request, checks the
 * body and status, and decodes the body into the caller's response type, all inside runCatching
 * and under a timer. The outcome, success or failure, is logged with its duration and returned
 * unchanged.
 */
package com.yandex.pay.inapps.core.network.api.mobpayment

import com.yandex.pay.inapps.core.network.common.NetworkFacade
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationResponseDto
import com.yandex.pay.inapps.core.network.models.frontback.SupplyPaymentDataResponseDto
import com.yandex.pay.inapps.core.network.models.time.TimedValue
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.cardbinding.InitPaymentTokenizationRequest
import com.yandex.pay.inapps.core.network.request.cardbinding.SupplyPaymentDataRequest
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.network.utils.markNow
import javax.inject.Inject
import kotlin.reflect.typeOf

/**
 * The mobile payment API answers plain JSON (no Payload envelope); like the Trust API, a non-2xx
 * status fails the call with BadCodeException. Every call is timed and logged.
 */
internal class MobilePaymentApiImpl @Inject constructor(
    private val networkFacade: NetworkFacade,
    private val requestsLogger: RequestsLogger,
    private val serializer: Serializer,
) : MobilePaymentApi {

    /**
     * Names the network that every request from this class is executed on.
     */
    private val networkName = NetworkName.MobilePayment

    override suspend fun initVerification(
        initPaymentTokenizationRequest: InitPaymentTokenizationRequest,
    ): Result<InitPaymentTokenizationResponseDto> = send(initPaymentTokenizationRequest)

    override suspend fun supplyPaymentData(
        supplyPaymentDataRequest: SupplyPaymentDataRequest,
    ): Result<SupplyPaymentDataResponseDto> = send(supplyPaymentDataRequest)

    /**
     * Reified T with typeOf gives the serializer the full response type, generic arguments
     * included; because send is inline, its body is copied into each caller.
     */
    private suspend inline fun <reified T : Any> send(request: Request): Result<T> {
        // The mark is taken before the request, so the logged duration covers the network call and
        // decoding, and covers failed calls as well.
        val mark = markNow()
        val timedValue = TimedValue(
            runCatching {
                val response = networkFacade.executeRequest(request, networkName)
                // The body is checked first, so a non-2xx response without a body ends as
                // EmptyBodyException rather than BadCodeException.
                val responseBody = response.responseBody
                    ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
                if (!response.isSuccessful) {
                    // The error body is never read here, so it is closed before throwing.
                    responseBody.close()
                    throw NetworkException.BadCodeException(response.requestName, response.requestId, response.responseCode)
                }
                // A decode failure is caught by runCatching and comes back as a failed Result
                // instead of being thrown.
                serializer.decodeFromJson<T>(responseBody.string(), typeOf<T>())
            },
            mark.elapsedNow(),
        )
        // Logging happens after the timing stops, so the logger's own time is not counted in the
        // duration.
        requestsLogger.log(request, timedValue.value, timedValue.duration)
        return timedValue.value
    }
}
