package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionDetails
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionParams

/**
 * Starts a transaction on the order; its result carries the transaction id to poll.
 */
internal class StartTransactionUseCase(
    backendUseCase: BackendUseCase<TransactionParams, *, *, TransactionDetails>,
) : BackendMediatorUseCase<TransactionParams, TransactionDetails>(backendUseCase)
