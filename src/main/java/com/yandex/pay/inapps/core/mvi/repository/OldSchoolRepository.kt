/*
 * Caches one Deferred load result per key, so callers asking for the same key share one load.
 * getData returns the cached Deferred unless forceReload is set. Otherwise load, under a mutex,
 * starts loadData asynchronously on Dispatchers.IO in appScope.
 */
package com.yandex.pay.inapps.core.mvi.repository

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal abstract class OldSchoolRepository<KEY, DATA>(
    private val appScope: CoroutineScope,
) {

    internal val cache = ConcurrentHashMap<KEY, Deferred<Result<DATA>>>()

    private val loadingAccessMutex = Mutex()

    suspend fun getData(key: KEY, forceReload: Boolean = false): Deferred<Result<DATA>> {

        if (forceReload) {
            return load(key, forceReload)
        }

        return fromCacheOrNull(key) ?: load(key, forceReload)
    }

    private fun fromCacheOrNull(
        key: KEY,
    ): Deferred<Result<DATA>>? {
        return cache[key]
    }

    // Failed loads are dropped from the cache so the next call retries
    private suspend fun load(
        key: KEY,
        forceReload: Boolean,
    ): Deferred<Result<DATA>> = loadingAccessMutex.withLock {

        // Rechecking inside the lock stops two callers that both missed the cache from starting
        // duplicate loads.
        cache[key]?.takeIf { !forceReload }
            ?: run {
                lateinit var deferred: Deferred<Result<DATA>>
                // Starting lazily makes sure deferred is assigned and cached before loadData runs,
                // so the failure branch removes exactly this entry and leaves a newer reload's
                // entry in place.
                deferred = appScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                    loadData(key)
                        .apply { if (isFailure) cache.remove(key, deferred) }
                }
                cache[key] = deferred
                deferred.start()
                deferred
            }
    }

    protected abstract suspend fun loadData(key: KEY): Result<DATA>
}
