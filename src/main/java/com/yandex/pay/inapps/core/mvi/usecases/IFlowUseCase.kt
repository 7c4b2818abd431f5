/*
 * Contract for use cases that return a Flow of results.
 */
package com.yandex.pay.inapps.core.mvi.usecases

import kotlinx.coroutines.flow.Flow

internal interface IFlowUseCase<TParams, TResult> {
    fun execute(params: TParams): Flow<TResult>
}
