/*
 * Holds one contact record with value semantics. Equality, hashing and the text form all cover the
 * same six fields, so two separately built contacts with identical data compare equal.
 */
package com.yandex.pay.inapps.base.core.models.contacts

import com.yandex.pay.inapps.core.network.models.contacts.ContactId
import com.yandex.pay.inapps.core.network.models.contacts.ContactOwnerService

internal class BaseContact(
    override val id: ContactId,
    val ownerService: ContactOwnerService,
    val name: String?,
    val surname: String?,
    override val email: String?,
    override val phone: String?
) : Contact {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseContact) return false

        // id and ownerService are non-null, so equals is called on them directly. The nullable
        // fields below use ==, which treats two nulls as equal.
        if (!id.equals(other.id)) return false
        if (!ownerService.equals(other.ownerService)) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (email != other.email) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + ownerService.hashCode()
        // A null field adds 0 to the hash, which keeps hashing consistent with equals, where two
        // nulls match.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Email and phone appear here exactly as stored.
        return "BaseContact(id=$id, ownerService=$ownerService, name=$name, surname=$surname, email=$email, phone=$phone)"
    }
}
