/*
 * Runs the V2 transaction check as a polling loop. Each invoke wraps the given request in a
 * V2TransactionPollingRequest and hands it to startPolling with nextPollingStep and
 * pollingOptions, which the constructor fixes. startPolling produces the Result that is returned.
 */
package com.yandex.pay.inapps.core.network.api.pay

import com.yandex.pay.inapps.core.network.models.CheckTransactionResponseDto
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.polling.startPolling
import com.yandex.pay.inapps.core.network.request.Request

/**
 * Same shape as TransactionPolling, but each polling attempt runs a V2TransactionPollingRequest.
 */
internal class V2TransactionPolling(
    private val nextPollingStep: suspend (CheckTransactionResponseDto) -> PollingStep,
    private val pollingOptions: PollingOptions,
    private val impl: YPayApiImpl,
) : suspend (Request) -> Result<CheckTransactionResponseDto> {

    /**
     * Each call builds a fresh V2TransactionPollingRequest around the same request. That request
     * object throws on failure, not returning a Result.
     */
    override suspend fun invoke(request: Request): Result<CheckTransactionResponseDto> {
        return startPolling(
            V2TransactionPollingRequest(
                impl = impl,
                request = request,
            ),
            nextPollingStep,
            pollingOptions,
        )
    }
}
