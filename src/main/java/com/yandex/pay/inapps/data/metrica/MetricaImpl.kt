/*
 * Sends analytics events and errors to the metrica reporter, each tagged with merchant,
 * environment, session and form parameters, and also forwards Signal events to the RUM reporter.
 * The merchant and environment parameters are computed once when the singleton is built. The
 * session id, send time and current form id are added on each call. Metrica sends run on the
 * caller's thread, while RUM sends are launched on the app coroutine scope and are not awaited.
 */
package com.yandex.pay.inapps.data.metrica

import android.content.Context
import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.metrica.MetricaParams
import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.MetricaReporter
import com.yandex.pay.inapps.core.analytics.api.RumReporter
import com.yandex.pay.inapps.core.analytics.api.Signal
import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.network.session.FormIdHolder
import com.yandex.pay.inapps.core.network.utils.markNow
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.core.utils.ext.isInternalBuild
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class MetricaImpl @Inject constructor(
    merchantData: MerchantData,
    private val context: Context,
    private val metricaReporter: MetricaReporter,
    private val sessionId: SessionId,
    private val formIdHolder: FormIdHolder,
    private val rumReporter: RumReporter,
    private val scopes: CoroutineScopes,
) : Metrica() {

    /**
     * Built from the host app's package name and reused for every event and error.
     */
    private val environmentParams: Map<String, String> = MetricaParams.environmentParams(
        context.applicationInfo.packageName
    )
    private val merchantParams: Map<String, String> = MetricaParams.merchantParams(merchantData)

    override fun send(event: Event) {
        // A later put replaces an earlier one with the same key, so the explicit session, time,
        // type and form keys win over same-named entries from the merchant or environment maps.
        val eventParams = buildMap<String, String> {
            putAll(merchantParams)
            putAll(environmentParams)
            put("session_id", sessionId.value)
            put("time", markNow().value.toString())
            putIfNotNull("bolt_type", BOLT_GENERAL)
            // The form id is read from the holder on each send, so the value follows whichever
            // form is current when the event fires.
            putIfNotNull("form_id", formIdHolder.getFormId()?.value)
        }
        metricaReporter.sendEvent(event, eventParams)
        // Only Signal events also reach RUM; every other event goes to metrica alone.
        if (event is Signal) sendRumEvent(event)
    }

    private fun sendRumEvent(event: Event) {
        // Uses a smaller set than send: no environment map, time or form id, but with an
        // internal-build flag and the host package name.
        val eventParams = buildMap<String, String> {
            putAll(merchantParams)
            put("is_internal", isInternalBuild().toString())
            put("session_id", sessionId.value)
            put("host_app", context.applicationInfo.packageName)
        }
        // Runs on the app scope, so the caller does not wait for RUM delivery.
        scopes.appScope.launch { rumReporter.sendEvent(event, eventParams) }
    }

    override fun sendError(rtmError: RtmError) {
        // Same parameters as send, minus the time entry.
        val eventParams = buildMap<String, String> {
            putAll(merchantParams)
            putAll(environmentParams)
            put("session_id", sessionId.value)
            putIfNotNull("bolt_type", BOLT_GENERAL)
            putIfNotNull("form_id", formIdHolder.getFormId()?.value)
        }
        metricaReporter.sendError(rtmError, eventParams)
    }

    companion object {
        private const val BOLT_GENERAL = "payment"
    }
}
