/*
 * Each subclass fixes errorTypeName to its own label and builds titleDetails from its own fields.
 * Exception always carries a throwable, Logic never does, and Transaction and Network may.
 */
package com.yandex.pay.inapps.core.analytics.api.errors

import kotlin.time.Duration

/**
 * An error reported to metrica: [errorTypeName] names its kind, [titleDetails] says what happened.
 */
sealed class RtmError(
    val errorTypeName: String,
    val exception: Throwable?,
) {
    abstract val titleDetails: String

    class Exception(
        e: Throwable,
        val details: String? = null,
        val additionalParams: Any? = null,
    ) : RtmError("Exception", e) {
        /**
         * Falls back from details to the exception's message, then to its class's simple name: an
         * IllegalStateException with no message gives "IllegalStateException".
         */
        override val titleDetails: String
            get() = details ?: (e.message ?: e.javaClass.simpleName)
        /**
         * The !! holds because the constructor passes its non-null e up as exception.
         */
        private val e: Throwable get() = exception!!
    }

    class Logic(val details: String) : RtmError("Logic", null) {
        override val titleDetails: String get() = details
    }

    class Transaction(
        e: Throwable?,
        val transactionParams: String,
        val additionalParams: Any? = null,
    ) : RtmError("Transaction", e) {
        override val titleDetails: String get() = transactionParams
    }

    class Network(
        val url: String,
        val timeSpan: Duration,
        val code: Int?,
        val message: String?,
        val requestId: String?,
        e: Throwable?,
    ) : RtmError("Network", e) {
        /**
         * With url "a/b", code 500 and a null message this builds "a/b code=500 ", and trim drops
         * the trailing space. A null code reads as "code=null".
         */
        override val titleDetails: String get() = "$url code=$code ${message.orEmpty()}".trim()
    }
}
