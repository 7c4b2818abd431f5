/*
 * Holds a user's saved choices: payment method, address, contacts, onboarding flag and billing
 * email.
 */
package com.yandex.pay.inapps.base.core.models.settings

import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.core.network.models.contacts.ContactId

/**
 * Every field is nullable, so any setting may be absent, and equality compares all six.
 */
data class UserSettings(
    val paymentMethodId: UserPaymentMethod.Id?,
    val addressId: String?,
    val shippingContactId: ContactId?,
    val billingContactId: ContactId?,
    val isCheckoutOnboarded: Boolean?,
    val billingEmail: String?,
)
