/*
 * Builds the request body for starting a payment transaction. kotlinx.serialization maps each
 * property to the snake_case key in its SerialName annotation, so renaming a Kotlin property keeps
 * the wire format, but editing a SerialName changes the key sent. Nested types such as CardId,
 * BrowserDataDto and BillingContactDto are written through their own serializers.
 */
package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.network.models.cards.SbpTokenId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only four fields default to null and can be left out. Every other field, including nullable ones
 * such as cardId, sbpTokenId and displayedDiscounts, must be passed at each construction.
 */
@Serializable
internal data class StartTransactionRequestDto(
    @SerialName(value = "card_id")
    val cardId: CardId?,
    @SerialName(value = "sbp_token_id")
    val sbpTokenId: SbpTokenId?,
    @SerialName(value = "browser_data")
    val browserDataDto: BrowserDataDto,
    @SerialName(value = "challenge_return_path")
    val challengeReturnPath: String,
    @SerialName(value = "cashback_signup_intents")
    val cashbackSignupIntents: CashbackSignupIntentsDto? = null,
    @SerialName(value = "split_constructor")
    val splitConstructor: String?,
    @SerialName(value = "is_credlim")
    val isCredlim: Boolean,
    @SerialName(value = "is_prepayment")
    val isPrepayment: Boolean,
    @SerialName(value = "is_iframeless")
    val isIFrameless: Boolean,
    @SerialName(value = "credit_length_in_months")
    val creditLengthInMonths: Int? = null,
    @SerialName(value = "billing_contact")
    val billingContact: BillingContactDto? = null,
    @SerialName(value = "is_new_card")
    val isNewCardPayment: Boolean?,
    @SerialName(value = "is_anonymous")
    val isAnonymousPayment: Boolean?,
    @SerialName(value = "payment_method_type")
    val paymentMethodType: String?,
    @SerialName(value = "displayed_discounts")
    val displayedDiscounts: List<String>?,
)
