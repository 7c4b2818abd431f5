package com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.split

import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId

/**
 * Asks for the split payment's SMS code again; yields the operation to wait for.
 */
internal class SplitResendTfaCodeUseCase(
    backendUseCase: BackendUseCase<TransactionId, *, *, OperationId>,
) : BackendMediatorUseCase<TransactionId, OperationId>(backendUseCase)
