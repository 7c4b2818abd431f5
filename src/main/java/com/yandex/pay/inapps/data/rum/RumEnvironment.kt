package com.yandex.pay.inapps.data.rum

/**
 * The environment RUM events are labelled with.
 */
internal enum class RumEnvironment {
    PRODUCTION,
    DEVELOPMENT,
}
