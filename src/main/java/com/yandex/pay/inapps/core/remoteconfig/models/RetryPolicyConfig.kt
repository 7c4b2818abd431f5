package com.yandex.pay.inapps.core.remoteconfig.models

/**
 * @property maxRetriesCount the number of retry
 * @property retriesTimeoutMs ms between retries
 */
data class RetryPolicyConfig(
    val maxRetriesCount: Int,
    val retriesTimeoutMs: Long
)
