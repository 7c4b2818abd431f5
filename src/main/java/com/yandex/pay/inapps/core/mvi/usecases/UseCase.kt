/*
 * Base for suspending use cases. execute switches to the constructor's dispatcher, runs the
 * subclass's run there and returns its result to the caller.
 */
package com.yandex.pay.inapps.core.mvi.usecases

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal abstract class UseCase<TParams, TResult>(
    private val dispatcher: CoroutineDispatcher
) : IUseCase<TParams, TResult> {

    override suspend fun execute(params: TParams): TResult {
        return withContext(dispatcher) {
            run(params)
        }
    }

    protected abstract suspend fun run(params: TParams): TResult
}
