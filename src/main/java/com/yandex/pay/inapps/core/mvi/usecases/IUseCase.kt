/*
 * Contract for suspending use cases that return one result per call.
 */
package com.yandex.pay.inapps.core.mvi.usecases

internal interface IUseCase<TParams, TResult> {
    suspend fun execute(params: TParams): TResult
}
