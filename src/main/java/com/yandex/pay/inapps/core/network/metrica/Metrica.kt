/*
 * Base for analytics sinks. Subclasses implement send for events and sendError for errors, and
 * each report helper wraps its arguments in the matching RtmError variant before passing it to
 * sendError. send is internal, so only this module can push plain events.
 */
package com.yandex.pay.inapps.core.network.metrica

import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.errors.RtmError

abstract class Metrica {
    internal abstract fun send(event: Event)
    abstract fun sendError(error: RtmError)

    fun reportException(
        throwable: Throwable,
        details: String? = null,
        additionalParams: Any? = null,
    ) {
        val error = RtmError.Exception(
            e = throwable,
            details = details,
            additionalParams = additionalParams
        )
        sendError(error)
    }

    fun reportLogicError(details: String) {
        val error = RtmError.Logic(details = details)
        sendError(error)
    }

    fun reportTransactionError(
        transactionParams: String,
        e: Throwable?,
        additionalParams: Any?,
    ) {
        val error = RtmError.Transaction(
            e = e,
            transactionParams = transactionParams,
            additionalParams = additionalParams
        )
        sendError(error)
    }

    /**
     * When value is null, any existing entry for key is left as it is rather than removed.
     */
    fun MutableMap<String, String>.putIfNotNull(key: String, value: String?) {
        value?.let {
            this[key] = it
        }
    }
}
