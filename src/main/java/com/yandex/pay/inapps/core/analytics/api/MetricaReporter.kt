/*
 * Reporting contract for events and errors, each sent along with a shared map of base parameters.
 */
package com.yandex.pay.inapps.core.analytics.api

import com.yandex.pay.inapps.core.analytics.api.errors.RtmError

internal interface MetricaReporter {

    fun sendEvent(event: Event, baseParams: Map<String, String>)

    fun sendError(error: RtmError, baseParams: Map<String, String>)

}
