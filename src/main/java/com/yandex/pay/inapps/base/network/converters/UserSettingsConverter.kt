/*
 * Converts user settings both ways between the domain model and the network DTO, so settings read
 * from a DTO can be turned back into one.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.base.core.models.settings.UserSettings
import com.yandex.pay.inapps.core.network.models.UserSettingsDto
import com.yandex.pay.inapps.core.network.models.cards.CardId
import javax.inject.Inject

internal class UserSettingsConverter @Inject constructor() {

    /**
     * The payment method id is rewrapped as a CardId with the same value, e.g. Id(x) becomes
     * CardId(x), and a null id stays null.
     */
    fun convert(from: UserSettings) = with(from) {
        UserSettingsDto(
            cardId = paymentMethodId?.let { CardId(it.value) },
            addressId = addressId,
            billingContactId = billingContactId,
            shippingContactId = shippingContactId,
            isCheckoutOnboarded = isCheckoutOnboarded,
            billingEmail = billingEmail,
        )
    }

    /**
     * This is the inverse of convert, so convert(reverse(d)) gives back the same field values. The
     * contact ids are passed by name, so their different order here does no harm.
     */
    fun reverse(from: UserSettingsDto) = with(from) {
        UserSettings(
            paymentMethodId = cardId?.let { UserPaymentMethod.Id(it.value) },
            addressId = addressId,
            shippingContactId = shippingContactId,
            billingContactId = billingContactId,
            isCheckoutOnboarded = isCheckoutOnboarded,
            billingEmail = billingEmail,
        )
    }
}
