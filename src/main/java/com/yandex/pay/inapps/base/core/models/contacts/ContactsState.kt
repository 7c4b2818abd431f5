package com.yandex.pay.inapps.base.core.models.contacts

import com.yandex.pay.inapps.core.network.models.contacts.ContactId

/**
 * The payer's contacts, keyed by id, once they are loaded.
 */
internal sealed interface ContactsState {
    data class Data(val value: Map<ContactId, Contact>) : ContactsState
}
