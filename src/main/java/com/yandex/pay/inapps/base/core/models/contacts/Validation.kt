/*
 * Implements Validated by holding a single ValidationStatus. Equality and hashing follow that
 * status, so two Validations wrapping Success are equal because Success is one shared object.
 */
package com.yandex.pay.inapps.base.core.models.contacts

internal class Validation(
    override val validationStatus: ValidationStatus
) : Validated {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Validation) return false

        if (validationStatus != other.validationStatus) return false

        return true
    }

    override fun hashCode(): Int {
        return validationStatus.hashCode()
    }

    override fun toString(): String {
        return "Validation(validationStatus=$validationStatus)"
    }
}
