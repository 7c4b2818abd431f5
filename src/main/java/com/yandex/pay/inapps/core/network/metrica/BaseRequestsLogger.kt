/*
 * Turns each finished request into an analytics record sent through the injected Metrica. A
 * success becomes a named event whose parameters come from createEventParams. A failure becomes an
 * RtmError.Network, which sendErrorEvent fills from the request and from the thrown exception.
 */
package com.yandex.pay.inapps.core.network.metrica

import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.network.exceptions.NetworkCodeHolder
import com.yandex.pay.inapps.core.network.exceptions.NetworkCommonHolder
import com.yandex.pay.inapps.core.network.exceptions.NetworkRequestIdHolder
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.request.Request
import javax.inject.Inject
import kotlin.time.Duration

internal class BaseRequestsLogger @Inject constructor(
    private val metrica: Metrica
) : RequestsLogger {

    override fun log(request: Request, result: Result<Any?>, duration: Duration) {
        // A Result holds either a value or an exception, so each call sends exactly one of the two
        // records.
        if(result.isSuccess) {
            sendSuccessEvent(request, duration)
        }
        result.exceptionOrNull()?.let {
            sendErrorEvent(request, duration, it)
        }
    }

    private fun sendSuccessEvent(
        request: Request,
        duration: Duration
    ) {
        // For example, requestName "pay" gives the event name "network_pay".
        val name = "network_${request.requestName}"
        val params = createEventParams(request, duration)
        val requestEvent = RequestEvent(name = name, additionalParams = params)
        metrica.send(requestEvent)
    }

    private fun sendErrorEvent(
        request: Request,
        duration: Duration,
        requestException: Throwable
    ) {
        // Each value is read only when the exception implements the matching holder interface,
        // otherwise it stays null; one exception may implement any mix of the three.
        val code = (requestException as? NetworkCodeHolder)?.code
        val details = (requestException as? NetworkCommonHolder)?.details
        val requestId = (requestException as? NetworkRequestIdHolder)?.requestId

        val error = RtmError.Network(
            url = request.requestName,
            timeSpan = duration,
            code = code,
            message = details,
            requestId = requestId,
            e = requestException
        )
        metrica.sendError(error)
    }

    private fun createEventParams(
        request: Request,
        duration: Duration
    ): Map<String, String> {
        // The timestamp is read when the event is built, after the request has finished, not when
        // it started; time_span is truncated, so a duration of 1500.7 ms is sent as "1500".
        return mapOf(
            EVENT_NAME_KEY to request.requestName,
            TIMESTAMP_KEY to System.currentTimeMillis().toString(),
            TIME_SPAN_KEY to duration.inWholeMilliseconds.toString()
        )
    }

    private companion object {
        private const val EVENT_NAME_KEY = "event_name"
        private const val TIMESTAMP_KEY = "timestamp"
        private const val TIME_SPAN_KEY = "time_span"
    }
}
