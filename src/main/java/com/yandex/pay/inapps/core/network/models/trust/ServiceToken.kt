package com.yandex.pay.inapps.core.network.models.trust

import kotlinx.serialization.Serializable

/**
 * Service token for Trust API authorize requests.
 */
@Serializable
data class ServiceToken(val value: String)
