/*
 * Serializable challenge parameters; SerialName maps snake_case JSON keys onto camelCase
 * properties.
 */
package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.network.models.phone.Phone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nothing here has a default, so under default Json settings every key must be present, with phone
 * and timeToRetry allowed as null.
 */
@Serializable
internal data class TfaChallengeParams(
    val state: String,
    @SerialName("retry_budget") val retryBudget: Int,
    @SerialName("submit_budget") val submitBudget: Int,
    val phone: Phone?,
    @SerialName("time_to_retry") val timeToRetry: Int?,
)
