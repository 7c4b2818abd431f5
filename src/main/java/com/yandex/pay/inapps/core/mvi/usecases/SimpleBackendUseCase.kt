/*
 * Backend use case with no parameters. The request is always Unit, so subclasses only implement
 * the parameterless performRequest and transformResponse.
 */
package com.yandex.pay.inapps.core.mvi.usecases

import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers

internal abstract class SimpleBackendUseCase<TResponse : Any, TResult : Any>(
    dispatchers: CoroutineDispatchers
) : BackendUseCase<Unit, Unit, TResponse, TResult>(dispatchers) {

    override suspend fun performRequest(request: Unit): Result<TResponse> {
        return performRequest()
    }

    override fun transformRequest(params: Unit) = Unit

    protected abstract suspend fun performRequest(): Result<TResponse>
}
