package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import com.yandex.pay.inapps.core.mvi.usecases.IFlowUseCase
import com.yandex.pay.inapps.core.network.models.transaction.PollTransactionParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto

/**
 * Polls a started transaction; the flow yields its states until it ends.
 */
internal class PollTransactionUseCase(
    flowUseCase: IFlowUseCase<PollTransactionParams, TransactionStateDto>,
) : IFlowUseCase<PollTransactionParams, TransactionStateDto> by flowUseCase
