/*
 * Lets flow use cases with a Unit parameter be executed without passing Unit.
 */
@file:JvmName("FlowUseCaseKt")

package com.yandex.pay.inapps.core.mvi.usecases

import kotlinx.coroutines.flow.Flow

internal fun <T> IFlowUseCase<Unit, T>.execute(): Flow<T> {
    return execute(Unit)
}
