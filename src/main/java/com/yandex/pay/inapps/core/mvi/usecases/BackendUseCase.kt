/*
 * Runs a backend call as a use case on the IO dispatcher. Params become a request, the request is
 * performed, and a successful response is mapped to the result, all wrapped in Result.
 */
package com.yandex.pay.inapps.core.mvi.usecases

import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers

internal abstract class BackendUseCase<
    TParams : Any, TRequest : Any, TResponse : Any, TResult : Any
>(
    dispatchers: CoroutineDispatchers
) : UseCase<TParams, Result<TResult>>(dispatchers.io) {

    override suspend fun run(params: TParams): Result<TResult> {
        return try {
            val request = transformRequest(params)
            val response = performRequest(request)
            // A failure from performRequest passes through unchanged. transformResponse runs
            // inside the try, so its exceptions also become failures.
            response.fold(
                onSuccess = { Result.success(transformResponse(it)) },
                onFailure = { Result.failure(it) }
            )
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    protected abstract suspend fun performRequest(request: TRequest): Result<TResponse>
    protected abstract fun transformRequest(params: TParams): TRequest
    protected abstract fun transformResponse(response: TResponse): TResult
}
