/*
 * Exposes the wrapped backend use case's execute under this type by delegation.
 */
package com.yandex.pay.inapps.core.mvi.usecases

internal abstract class BackendMediatorUseCase<TParams : Any, TResult : Any>(
    backendUseCase: BackendUseCase<TParams, *, *, TResult>
) : IUseCase<TParams, Result<TResult>> by backendUseCase
