package com.yandex.pay.inapps.core.network.models.trust

import kotlinx.serialization.Serializable

/**
 * A unique region identifier to which payment will be made.
 */
@Serializable
data class RegionId(private val value: Int)
