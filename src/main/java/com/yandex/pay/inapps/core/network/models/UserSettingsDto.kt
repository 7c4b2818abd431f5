package com.yandex.pay.inapps.core.network.models

import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.network.models.contacts.ContactId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Сохраненные настройки пользователя.
 */
@Serializable
internal data class UserSettingsDto(
    @SerialName("card_id")
    val cardId: CardId? = null,

    @SerialName("address_id")
    val addressId: String? = null,

    @SerialName("billing_contact_id")
    val billingContactId: ContactId? = null,

    @SerialName("contact_id")
    val shippingContactId: ContactId? = null,

    @SerialName("is_checkout_onboarded")
    val isCheckoutOnboarded: Boolean? = false,

    @SerialName("billing_email")
    val billingEmail: String? = null,
)
