package com.yandex.pay.inapps.data.config

import com.yandex.pay.inapps.core.analytics.api.AnalyticsEnvironment
import com.yandex.pay.inapps.core.utils.ext.isReleaseBuild

/**
 * The analytics environment the SDK graph is built with: production for release builds,
 * development otherwise.
 */
internal object AnalyticsEnvironmentHolder {
    val analyticsEnvironment: AnalyticsEnvironment
        get() = if (isReleaseBuild()) AnalyticsEnvironment.PRODUCTION else AnalyticsEnvironment.DEVELOPMENT
}
