/*
 * Wraps a contact and its validation result and exposes both interfaces by delegation. It also
 * adds a selection flag.
 */
package com.yandex.pay.inapps.base.core.models.contacts

internal class BillingContact(
    private val baseContact: Contact,
    private val validation: Validated,
    val isSelected: Boolean
) : Contact by baseContact, Validated by validation {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingContact) return false

        // Compares the wrapped objects with their own equals. For a wrapped BaseContact that
        // comparison is field by field.
        if (baseContact != other.baseContact) return false
        if (validation != other.validation) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = baseContact.hashCode()
        result = 31 * result + validation.hashCode()
        // The flag adds 1 or 0 to the hash.
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BillingContact(baseContact=$baseContact, validation=$validation, isSelected=$isSelected)"
    }
}
