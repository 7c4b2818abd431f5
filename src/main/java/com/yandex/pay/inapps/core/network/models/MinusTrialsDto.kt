package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether the payer accepted the Plus trial toggle; null when it was not shown.
 */
@Serializable
internal data class MinusTrialsDto(
    @SerialName("is_toggle_accepted")
    val isToggleAccepted: Boolean?,
)
