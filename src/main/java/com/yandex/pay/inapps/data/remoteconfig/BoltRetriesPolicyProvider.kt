/*
 * Exposes the remote config's retry policy and reads it again on each access, so it moves from the
 * defaults to the fetched values once the sync completes.
 */
package com.yandex.pay.inapps.data.remoteconfig

import com.yandex.pay.inapps.core.remoteconfig.RemoteConfig
import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig

internal class BoltRetriesPolicyProvider(
    private val remoteConfig: RemoteConfig,
) : RetriesPolicyProvider {
    override val retriesPolicy: RetryPolicyConfig
        get() = remoteConfig.retryPolicyConfig
}
