/*
 * Requests a redirect id for a payment session on the IO dispatcher, repeating the API call
 * through startPolling while it fails. The request lambda and the step lambda are handed to
 * startPolling, which decides between stopping and retrying, and the nested Result it returns is
 * unwrapped into an Info.
 */
package com.yandex.pay.inapps.domain.usecases.redirect

import com.yandex.pay.inapps.core.mvi.usecases.UseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.redirect.CreateRedirectIdDto
import com.yandex.pay.inapps.core.network.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.inapps.core.network.polling.MissingNetworkPolicy
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.polling.startPolling
import com.yandex.pay.inapps.core.network.request.redirect.CreateRedirectIdRequest
import kotlin.Result
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

internal class CreateRedirectIdUseCase @Inject constructor(private val api: YPayApi) : UseCase<String, Result<CreateRedirectIdUseCase.Info>>(Dispatchers.IO) {

    override suspend fun run(params: String): Result<Info> {
        val response = startPolling(
            { pollingFunc(params) },
            { pollingStep(it) },
            POLLING_OPTIONS
        )
        // startPolling's outer Result wraps the last request's Result, and mapCatching turns a
        // failed inner Result into a failure of the whole.
        return response.mapCatching { it.getOrThrow() }.map { Info(it.redirectId) }
    }

    private suspend fun pollingFunc(paymentSessionId: String): Result<CreateRedirectIdResponseDto> {
        // A fresh request is built with the same session id each time this lambda runs.
        val redirectIdRequest = CreateRedirectIdRequest(CreateRedirectIdDto(paymentSessionId))
        return api.createRedirectId(redirectIdRequest)
    }

    /**
     * Every failed response is retried, whatever its error.
     */
    private fun pollingStep(result: Result<CreateRedirectIdResponseDto>) =
        if (result.isSuccess) PollingStep.Done else PollingStep.Retry

    /**
     * As a value class, Info adds a type to the id string without a wrapper object wherever it is
     * used unboxed.
     */
    @JvmInline
    value class Info(val value: String)

    private companion object {
        private val POLLING_OPTIONS = PollingOptions(
            1.toDuration(DurationUnit.SECONDS),
            10.toDuration(DurationUnit.SECONDS),
            MissingNetworkPolicy.StopPolling,
        )
    }
}
