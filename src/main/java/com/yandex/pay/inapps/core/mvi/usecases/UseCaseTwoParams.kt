/*
 * Uses the same dispatcher-switching pattern as UseCase but takes two non-null parameters. It
 * implements no use case interface, so callers use its execute directly.
 */
package com.yandex.pay.inapps.core.mvi.usecases

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal abstract class UseCaseTwoParams<TParam1 : Any, TParam2 : Any, TResult>(
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun execute(firstParam: TParam1, secondParam: TParam2): TResult {
        return withContext(dispatcher) {
            run(firstParam, secondParam)
        }
    }

    protected abstract suspend fun run(param1: TParam1, param2: TParam2): TResult
}
