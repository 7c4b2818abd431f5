package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sent while the transaction waits for new card data: the purchase token to tokenize the card
 * against, and whether the card may be saved.
 */
@Serializable
internal data class NewCardDataChallengeParams(
    @SerialName("is_card_bind_available")
    val isCardBindAvailable: Boolean,
    @SerialName("purchase_token")
    val purchaseToken: String,
)
