package com.yandex.pay.inapps.base.core.repositories.operations

import com.yandex.pay.inapps.core.mvi.repository.BaseStateFlowRepository
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.operation.OperationStatus

/**
 * The status of each operation of the running transaction, as last polled.
 */
internal abstract class OperationsRepository(
    initialState: Map<OperationId, OperationStatus>,
) : BaseStateFlowRepository<Map<OperationId, OperationStatus>>(initialState)
