/*
 * Converts a contact DTO into the domain BaseContact; unlike most converters here, it takes a
 * non-null DTO.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.contacts.BaseContact
import com.yandex.pay.inapps.core.network.models.ContactDto
import javax.inject.Inject

internal class UserContactConverter @Inject constructor() {

    /**
     * firstName and lastName become name and surname, and phoneNumber becomes phone.
     */
    fun reverse(from: ContactDto) = BaseContact(
        id = from.id,
        ownerService = from.ownerService,
        name = from.firstName,
        surname = from.lastName,
        email = from.email,
        phone = from.phoneNumber,
    )
}
