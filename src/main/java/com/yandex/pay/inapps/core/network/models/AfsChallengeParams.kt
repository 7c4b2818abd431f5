/*
 * Serializable holder for an optional url that decodes as null when absent.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class AfsChallengeParams(
    val url: String? = null,
)
