/*
 * Forwards analytics events and errors to an AppMetrica reporter. Events merge the caller's base
 * parameters with the event's own parameters. Errors send the base parameters serialized as JSON.
 */
package com.yandex.pay.inapps.core.analytics

import android.content.Context
import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.MetricaReporter
import com.yandex.pay.inapps.core.analytics.api.MetricaUid
import com.yandex.pay.inapps.core.analytics.api.MetricaUidProvider
import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.analytics.mappers.errorTitle
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporter
import javax.inject.Inject
import org.json.JSONObject

internal class MetricaReporterImpl @Inject constructor(
    context: Context,
) : MetricaReporter, MetricaUidProvider {

    /**
     * Lazy, so AppMetrica is first touched on the first send, not when Dagger constructs this
     * class.
     */
    private val externalReporter: IReporter by lazy {
        AppMetrica.getReporter(context, "<appmetrica-api-key>")
    }

    override fun sendEvent(
        event: Event,
        baseParams: Map<String, String>
    ) {
        // Event params are put last, so they win on a duplicate key: base {screen=a} plus event
        // {screen=b} sends screen=b.
        val combinedParams = mutableMapOf<String, Any>().apply {
            putAll(baseParams)
            putAll(event.additionalParams)
            // Complex params are read but not reported
            event.additionalParamsComplex
        }
        externalReporter.reportEvent(event.name, combinedParams)
    }

    override fun sendError(
        error: RtmError,
        baseParams: Map<String, String>
    ) {
        // Errors carry no event params, and the base params travel as one JSON string beside the
        // title and exception.
        externalReporter.reportError(
            error.errorTitle,
            JSONObject(baseParams).toString(),
            error.exception,
        )
    }

    override fun provideUserUid(uid: MetricaUid) {
    }
}
