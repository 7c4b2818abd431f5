package com.yandex.pay.inapps.base.core.models.contacts

import com.yandex.pay.inapps.core.network.models.contacts.ContactId

/**
 * The payer's contacts validated as billing contacts: Initial until they are first built.
 */
internal sealed interface BillingContactsState {
    object Initial : BillingContactsState
    data class Data(val value: Map<ContactId, BillingContact>) : BillingContactsState
}
