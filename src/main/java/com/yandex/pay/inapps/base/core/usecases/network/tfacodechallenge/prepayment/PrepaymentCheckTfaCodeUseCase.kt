package com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.prepayment

import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeParams

/**
 * Submits the SMS code of a prepayment; yields the operation to wait for.
 */
internal class PrepaymentCheckTfaCodeUseCase(
    backendUseCase: BackendUseCase<PrepaymentCheckTfaCodeParams, *, *, OperationId>,
) : BackendMediatorUseCase<PrepaymentCheckTfaCodeParams, OperationId>(backendUseCase)
