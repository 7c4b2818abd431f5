/*
 * Resolves a short payment URL into order metadata by polling the pay API until the response
 * carries a settled last-transaction status. run hands pollingFunc and pollingStep to startPolling
 * with fixed options, each attempt sends the short URL in a fresh request, and pollingStep decides
 * whether another attempt follows. The last response is then unwrapped and its fields mapped into
 * Info.
 */
package com.yandex.pay.inapps.domain.usecases.redirect

import com.yandex.pay.inapps.core.mvi.usecases.UseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.redirect.PaymentUrlMetaInfoDto
import com.yandex.pay.inapps.core.network.models.redirect.PaymentUrlMetaInfoResponseDto
import com.yandex.pay.inapps.core.network.models.redirect.SimplifiedPaymentStatus
import com.yandex.pay.inapps.core.network.polling.MissingNetworkPolicy
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.polling.startPolling
import com.yandex.pay.inapps.core.network.request.redirect.GetPaymentUrlMetaInfoRequest
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

/**
 * Takes the short URL as its parameter and is constructed with the IO dispatcher passed to
 * UseCase.
 */
internal class GetPaymentUrlMetaInfoUseCase @Inject constructor(
    private val api: YPayApi
) : UseCase<String, Result<GetPaymentUrlMetaInfoUseCase.Info>>(Dispatchers.IO) {

    override suspend fun run(params: String): Result<Info> {
        return startPolling(
            pollFunc = { pollingFunc(params) },
            nextStep = ::pollingStep,
            options = POLLING_OPTIONS
        ).mapCatching { it.getOrThrow() }.map {
            Info(
                orderToken = it.orderToken,
                merchantId = it.merchantId,
                longUrl = it.longUrl,
                returnUrl = it.returnUrl,
                orderStatus = it.orderStatus,
                lastTransactionStatus = it.lastTransactionStatus
            )
        }
    }

    private suspend fun pollingFunc(url: String): Result<PaymentUrlMetaInfoResponseDto> {
        val request = GetPaymentUrlMetaInfoRequest(
            paymentUrlRequestDto = PaymentUrlMetaInfoDto(shortUrl = url)
        )
        return api.getPaymentUrlMetaInfo(request)
    }

    // Keeps polling while the request fails or the last transaction is pending or unknown.
    private fun pollingStep(result: Result<PaymentUrlMetaInfoResponseDto>): PollingStep {
        if (result.isFailure) return PollingStep.Retry
        // Past the failure check, getOrThrow returns the response instead of throwing.
        return when (result.getOrThrow().lastTransactionStatus) {
            SimplifiedPaymentStatus.PENDING, null -> PollingStep.Retry
            else -> PollingStep.Done
        }
    }

    data class Info(
        val orderToken: String,
        val merchantId: String,
        val longUrl: String,
        val returnUrl: String?,
        val orderStatus: SimplifiedPaymentStatus,
        val lastTransactionStatus: SimplifiedPaymentStatus?
    )

    private companion object {
        @Suppress("MagicNumber")
        private val POLLING_OPTIONS = PollingOptions(
            interval = 1.toDuration(DurationUnit.SECONDS),
            timeout = 30.toDuration(DurationUnit.MINUTES),
            missingNetworkPolicy = MissingNetworkPolicy.StopPolling
        )
    }
}
