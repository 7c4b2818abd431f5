package com.yandex.pay.inapps.core.analytics.api

/**
 * Where the SDK's analytics go; given to the base DI graph when it is built.
 */
enum class AnalyticsEnvironment {
    PRODUCTION,
    DEVELOPMENT,
}
