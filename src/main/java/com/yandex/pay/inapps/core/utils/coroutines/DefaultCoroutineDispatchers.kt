package com.yandex.pay.inapps.core.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DefaultCoroutineDispatchers : CoroutineDispatchers {
    private val main: CoroutineDispatcher = Dispatchers.Main
    /**
     * Runs at once when already on the main thread instead of posting the work.
     */
    override val mainImmediate: CoroutineDispatcher = Dispatchers.Main.immediate
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val io: CoroutineDispatcher = Dispatchers.IO
}
