/*
 * Writes each RUM event as one info log line built from the current config, the shared parameters
 * and the event's own parameters. setUid may change the config at any time from another thread.
 */
package com.yandex.pay.inapps.data.rum

import android.util.Log
import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.MetricaUid
import com.yandex.pay.inapps.core.analytics.api.RumReporter
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

private const val TAG = "Rum"

/**
 * Reports RUM events to the Android log, labelled with the RUM config and the user's uid once it
 * is known.
 */
internal class RumReporterImpl @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
) : RumReporter {

    @Volatile
    private var config: RumReporterConfig = RumReporterConfig.defaultConfig

    override suspend fun sendEvent(
        event: Event,
        baseParams: Map<String, String>
    ): Result<Unit> = withContext(dispatchers.io) {
        runCatching {
            // Reads the volatile field once, so every entry comes from one config even if setUid
            // swaps it meanwhile.
            val config = config
            val params = buildMap {
                put("path", config.path)
                put("project", config.project)
                put("page", config.page)
                put("service", config.service)
                put("rum_id", config.rumId)
                put("env", config.environment.name.lowercase())
                config.uid?.let { put("uid", it) }
                // Later puts win on equal keys: baseParams override config values, and
                // event.additionalParams override both.
                putAll(baseParams)
                putAll(event.additionalParams)
            }
            Log.i(TAG, "${event.name} $params")
            Unit
        }
    }

    override fun setUid(uid: MetricaUid) {
        config = config.copy(uid = uid.value)
    }
}
