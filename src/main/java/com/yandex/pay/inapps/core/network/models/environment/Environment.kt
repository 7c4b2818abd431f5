package com.yandex.pay.inapps.core.network.models.environment

/**
 * Backend environment the SDK talks to; picks the hosts and keys in SessionNetworkModule.
 */
enum class Environment {
    DEV,
    SANDBOX,
    PROD,
}
