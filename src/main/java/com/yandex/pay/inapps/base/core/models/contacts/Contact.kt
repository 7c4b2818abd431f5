/*
 * Adds an identifier to the email and phone from ContactData.
 */
package com.yandex.pay.inapps.base.core.models.contacts

import com.yandex.pay.inapps.core.network.models.contacts.ContactId

internal interface Contact : ContactData {
    val id: ContactId
}
