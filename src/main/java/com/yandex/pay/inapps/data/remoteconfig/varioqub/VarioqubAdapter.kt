package com.yandex.pay.inapps.data.remoteconfig.varioqub

import android.content.Context
import com.yandex.varioqub.config.AnalyticsAdapter
import io.appmetrica.analytics.AppMetrica

/**
 * Connects Varioqub to the SDK's analytics (AppMetrica, which the Varioqub app tokens belong to):
 * each config Varioqub activates is reported there with the experiments it carries.
 */
internal class VarioqubAdapter : AnalyticsAdapter {

    override fun reportExperiments(context: Context, experiments: String) {
        AppMetrica.getReporter(context, APPMETRICA_API_KEY)
            .reportEvent(CONFIG_ACTIVATED_EVENT, mapOf(EXPERIMENTS_PARAM to experiments))
    }

    private companion object {
        const val APPMETRICA_API_KEY = "<appmetrica-api-key>"
        const val CONFIG_ACTIVATED_EVENT = "varioqub_config_activated"
        const val EXPERIMENTS_PARAM = "experiments"
    }
}
