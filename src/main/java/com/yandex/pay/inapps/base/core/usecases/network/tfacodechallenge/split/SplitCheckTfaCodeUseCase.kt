package com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.split

import com.yandex.pay.inapps.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.split.SplitCheckTfaCodeParams

/**
 * Submits the SMS code of a split payment; yields the operation to wait for.
 */
internal class SplitCheckTfaCodeUseCase(
    backendUseCase: BackendUseCase<SplitCheckTfaCodeParams, *, *, OperationId>,
) : BackendMediatorUseCase<SplitCheckTfaCodeParams, OperationId>(backendUseCase)
