/*
 * Base for use cases that return a Flow. Subclasses build the flow in run, and execute moves its
 * upstream work onto the given dispatcher.
 */
package com.yandex.pay.inapps.core.mvi.usecases

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal abstract class FlowUseCase<TParams, TResult>(
    private val dispatcher: CoroutineDispatcher
) : IFlowUseCase<TParams, TResult> {

    override fun execute(params: TParams): Flow<TResult> {
        return run(params).flowOn(dispatcher)
    }

    protected abstract fun run(params: TParams): Flow<TResult>
}
