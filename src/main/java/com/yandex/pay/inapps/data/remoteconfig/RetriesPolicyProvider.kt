package com.yandex.pay.inapps.data.remoteconfig

import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig

/**
 * How often and how long a request waits for the network before it fails.
 */
internal interface RetriesPolicyProvider {
    val retriesPolicy: RetryPolicyConfig
}
