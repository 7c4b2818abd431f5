package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SBP payment: the QR link a bank app opens, and the purchase token if one is issued.
 */
@Serializable
internal data class NewSbpTokenParams(
    @SerialName("qr_url")
    val qrUrl: String,
    @SerialName("trust_purchase_token")
    val trustPurchaseToken: String? = null,
)
