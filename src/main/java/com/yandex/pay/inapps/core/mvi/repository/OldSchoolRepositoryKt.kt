/*
 * Lets Unit-keyed repositories fetch their single cached value without passing a key.
 */
package com.yandex.pay.inapps.core.mvi.repository

import kotlinx.coroutines.Deferred

internal suspend fun <DATA> OldSchoolRepository<Unit, DATA>.getData(): Deferred<Result<DATA>> {
    return getData(key = Unit)
}
