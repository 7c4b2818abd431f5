package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cashback sign-up intents sent with a transaction start.
 */
@Serializable
internal data class CashbackSignupIntentsDto(
    @SerialName("minus_trials")
    val minusTrials: MinusTrialsDto,
)
