/*
 * Maps each dispatcher the SDK asks for onto the standard kotlinx.coroutines dispatcher, using an
 * injectable no-argument constructor.
 */
package com.yandex.pay.inapps.core.utils.coroutines

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DefaultCoroutineDispatchers @Inject constructor() : CoroutineDispatchers {
    private val main: CoroutineDispatcher = Dispatchers.Main
    /**
     * Immediate skips a redispatch when the caller is already on the main thread.
     */
    override val mainImmediate: CoroutineDispatcher = Dispatchers.Main.immediate
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val io: CoroutineDispatcher = Dispatchers.IO
}
