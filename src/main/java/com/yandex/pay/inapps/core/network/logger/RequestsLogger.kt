package com.yandex.pay.inapps.core.network.logger

import com.yandex.pay.inapps.core.network.request.Request
import kotlin.time.Duration

/**
 * Allows to log request(and it's result) duration to an external service (e.g. analytics)
 */
interface RequestsLogger {
    /**
     * Logs the result of a specific request together with its duration.
     */
    fun log(request: Request, result: Result<Any?>, duration: Duration)

}
