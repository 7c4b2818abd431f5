package com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.prepayment

import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId

/**
 * Asks for the prepayment's SMS code again; yields the operation to wait for.
 */
internal class PrepaymentResendTfaCodeUseCase(
    backendUseCase: BackendUseCase<TransactionId, *, *, OperationId>,
) : BackendMediatorUseCase<TransactionId, OperationId>(backendUseCase)
