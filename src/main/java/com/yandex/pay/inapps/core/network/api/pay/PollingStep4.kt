package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.models.CheckTransactionResponseDto
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.polling.startPolling
import com.yandex.pay.inapps.core.network.request.Request

/**
 * Same shape as PollingStep3, but each polling attempt runs a PollingStep4Request.
 */
internal class PollingStep4(
    private val nextPollingStep: suspend (CheckTransactionResponseDto) -> PollingStep,
    private val pollingOptions: PollingOptions,
    private val impl: YPayApiImpl,
) : suspend (Request) -> Result<CheckTransactionResponseDto> {

    override suspend fun invoke(request: Request): Result<CheckTransactionResponseDto> {
        return startPolling(
            PollingStep4Request(
                impl = impl,
                request = request,
            ),
            nextPollingStep,
            pollingOptions,
        )
    }
}
