/*
 * Polls the state of an existing transaction through YPayApi and exposes it as a Flow of
 * TransactionStateDto on the io dispatcher. The params subtype picks the V1 or V2 check endpoint.
 * Both endpoints get the same TransactionPollingHandler as their condition, built from the flow
 * collector, the operations repository and metrica. On failure the error is reported and then
 * emitted as an Error state, not thrown out of the flow.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend

import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository
import com.yandex.pay.inapps.base.metrica.events.PaymentTransactionEvent
import com.yandex.pay.inapps.core.mvi.usecases.FlowUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.transaction.PollTransactionParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.network.request.transaction.CheckTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckV2TransactionRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.TransactionPollingHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

internal class BackendPollTransactionUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val metrica: Metrica,
    private val operationsRepository: OperationsRepository,
) : FlowUseCase<PollTransactionParams, TransactionStateDto>(coroutineDispatchers.io) {
    override fun run(params: PollTransactionParams): Flow<TransactionStateDto> = flow {
        // The handler is created inside the flow builder, so each collection of the flow gets its
        // own instance bound to that collector.
        val listener = TransactionPollingHandler(this, operationsRepository, metrica)

        // V1 and V2 differ only in the endpoint and request type; the transaction id, OAuth token
        // and handler are passed the same way.
        val result = when (params) {
            is PollTransactionParams.V1 -> {
                api.checkTransaction(
                    request = CheckTransactionRequest(
                        transactionId = params.transactionId,
                        oAuthToken = params.oAuthToken,
                    ),
                    condition = listener,
                )
            }
            is PollTransactionParams.V2 -> {
                api.checkV2Transaction(
                    request = CheckV2TransactionRequest(
                        transactionId = params.transactionId,
                        oAuthToken = params.oAuthToken,
                    ),
                    condition = listener,
                )
            }
        }
        // Only the failure branch emits in this block; a successful result adds nothing here.
        result.onFailure {
            // The exception report and the metric event are both sent before any error state is
            // emitted.
            metrica.reportException(it, "Transaction polling failed")
            metrica.send(PaymentTransactionEvent.TransactionCreationError)

            // Network errors go through transactionErrorMapNetworkThrowable; any other throwable
            // is wrapped as TransactionErrorDto.Other.
            if (it is NetworkException) {
                emit(transactionErrorMapNetworkThrowable(it))
            } else {
                emit(TransactionStateDto.Error(TransactionErrorDto.Other(it)))
            }
        }
    }
}
