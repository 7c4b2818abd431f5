package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.models.CheckTransactionResponseDto
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.polling.startPolling
import com.yandex.pay.inapps.core.network.request.Request

/**
 * Builds a TransactionPollingRequest for each incoming request and hands it to startPolling with
 * nextPollingStep and pollingOptions. This class holds no per-call state.
 */
internal class TransactionPolling(
    private val nextPollingStep: suspend (CheckTransactionResponseDto) -> PollingStep,
    private val pollingOptions: PollingOptions,
    private val impl: YPayApiImpl,
) : suspend (Request) -> Result<CheckTransactionResponseDto> {

    override suspend fun invoke(request: Request): Result<CheckTransactionResponseDto> {
        return startPolling(
            TransactionPollingRequest(
                impl = impl,
                request = request,
            ),
            nextPollingStep,
            pollingOptions,
        )
    }
}
