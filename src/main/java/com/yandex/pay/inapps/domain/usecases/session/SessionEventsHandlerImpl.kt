/*
 * Binds the middleware when a session starts and unbinds it when the session finishes, by running
 * lists of callbacks in order. An atomic flag limits start to one run per instance, while finish
 * runs its callbacks on every call.
 */
package com.yandex.pay.inapps.domain.usecases.session

import com.yandex.pay.inapps.base.core.contracts.ISessionEventsHandler
import com.yandex.pay.inapps.base.data.middleware.MiddlewareBinder

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

internal class SessionEventsHandlerImpl @Inject constructor(
    private val middlewareBinder: MiddlewareBinder
) : ISessionEventsHandler {

    /**
     * Only start flips this flag with compareAndSet, and nothing resets it, so calling start again
     * after finish does not bind again.
     */
    private val doOnceFlag = AtomicBoolean(false)
    private val startEvents: List<() -> Any> = listOf({ middlewareBinder.bind() })
    private val finishEvents: List<() -> Any> = listOf({ middlewareBinder.unbind() })

    // Start events fire only on the first call.
    override fun start() {
        if (doOnceFlag.compareAndSet(false, true)) {
            startEvents.forEach { it() }
        }
    }

    override fun finish() {
        // Runs on every call, whether or not start has run before.
        finishEvents.forEach { it() }
    }
}
