/*
 * Serializable card challenge parameters, carrying the URL read from the threeds_url JSON key.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CardChallengeParams(
    @SerialName("threeds_url")
    val url: String,
)
