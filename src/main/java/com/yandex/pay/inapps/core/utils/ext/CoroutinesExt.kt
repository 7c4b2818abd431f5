/*
 * Unwraps a Deferred holding a Result in three ways: null on failure, a fallback built from the
 * failure's exception, or rethrowing it.
 */
package com.yandex.pay.inapps.core.utils.ext

import kotlinx.coroutines.Deferred

/**
 * Only a failed Result yields null; an exception thrown by await itself still propagates.
 */
internal suspend inline fun <T> Deferred<Result<T>>.awaitOrNull(): T? {
    return await().getOrNull()
}

internal suspend inline fun <T> Deferred<Result<T>>.awaitOrElse(onFailure: (exception: Throwable) -> T): T {
    val result = await()
    return result.fold(
        onSuccess = { it },
        onFailure = onFailure
    )
}

internal suspend fun <T> Deferred<Result<T>>.awaitOrThrow(): T {
    return await().getOrThrow()
}
