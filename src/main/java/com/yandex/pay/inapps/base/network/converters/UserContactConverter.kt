package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.contacts.BaseContact
import com.yandex.pay.inapps.core.network.models.ContactDto

internal class UserContactConverter {

    /**
     * Takes a non-null dto; the only renamed field is phoneNumber, which becomes phone.
     */
    fun reverse(from: ContactDto) = BaseContact(
        id = from.id,
        ownerService = from.ownerService,
        firstName = from.firstName,
        lastName = from.lastName,
        email = from.email,
        phone = from.phoneNumber,
    )
}
