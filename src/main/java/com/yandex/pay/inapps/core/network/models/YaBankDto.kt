package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flags of a card issued by the in-house bank; each may be missing.
 */
@Serializable
data class YaBankDto(
    @SerialName("is_ya_bank")
    val isYaBank: Boolean? = null,
    @SerialName("is_split")
    val isSplit: Boolean? = null,
    @SerialName("is_plus")
    val isPlus: Boolean? = null,
    @SerialName("is_owner")
    val isOwner: Boolean? = null,
    @SerialName("is_pro")
    val isPro: Boolean? = null,
)
