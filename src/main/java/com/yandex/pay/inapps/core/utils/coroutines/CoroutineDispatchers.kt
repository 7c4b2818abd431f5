package com.yandex.pay.inapps.core.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * SDK CoroutineDispatchers
 */
interface CoroutineDispatchers {
    /**
     * The main dispatcher that is confined to the Main thread operating with UI objects.
     */
    val mainImmediate: CoroutineDispatcher

    /**
     * The default dispatcher for CPU-intensive work.
     */
    val default: CoroutineDispatcher

    /**
     * The dispatcher that is optimized to perform disk or network I/O.
     */
    val io: CoroutineDispatcher
}
