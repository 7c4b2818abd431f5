package com.yandex.pay.inapps.data.remoteconfig

import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig

/**
 * Gives the retry policy that network calls follow while waiting for a connection.
 */
interface RetriesPolicyProvider {
    val retriesPolicy: RetryPolicyConfig
}
