/*
 * Request body that pairs a purchase token with nested card payment data; kotlinx.serialization
 * encodes it to JSON under the snake_case keys given in each SerialName.
 */
package com.yandex.pay.inapps.core.network.models.frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupplyPaymentDataRequestDto(
    @SerialName("purchase_token") private val purchaseToken: String,
    @SerialName("payment_method_data") private val paymentMethodData: NewCard,
) {
    /**
     * Every field is private, so values are set only at construction and are read back by the
     * serializer, not by callers.
     */
    @Serializable
    data class NewCard(
        @SerialName("method") private val method: String,
        @SerialName("data_token") private val dataToken: String,
        @SerialName("cvn_token") private val cvnToken: String,
        @SerialName("bind_card") private val isBindCard: Boolean,
    )
}
