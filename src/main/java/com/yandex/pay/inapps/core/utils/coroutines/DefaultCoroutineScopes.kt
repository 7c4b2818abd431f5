/*
 * Builds app and main coroutine scopes from the injected dispatchers, each on a SupervisorJob so
 * one failed child leaves its siblings running.
 */
package com.yandex.pay.inapps.core.utils.coroutines

import android.util.Log
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class DefaultCoroutineScopes @Inject constructor(
    private val dispatchers: CoroutineDispatchers
) : CoroutineScopes {
    /**
     * This is a getter, so each read makes a fresh scope and job, and cancelling one scope does
     * not cancel another; uncaught exceptions are logged instead of crashing.
     */
    override val appScope: CoroutineScope
        get() = CoroutineScope(dispatchers.default + SupervisorJob() + CoroutineExceptionHandler { _, e ->
            Log.e("appScope", "exception: $e")
        })

    /**
     * Unlike appScope, this scope has no exception handler installed.
     */
    override val mainScope: CoroutineScope
        get() = CoroutineScope(dispatchers.mainImmediate + SupervisorJob())
}
