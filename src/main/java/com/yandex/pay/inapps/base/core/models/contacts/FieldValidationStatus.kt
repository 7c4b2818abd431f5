/*
 * Gives the validation outcome for one field. It is either the singleton Success or an Error
 * carrying exactly one FailedValidation.
 */
package com.yandex.pay.inapps.base.core.models.contacts

internal sealed interface FieldValidationStatus {
    class Error(
        val failedValidation: FailedValidation
    ) : FieldValidationStatus {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            // Two errors are equal when their FailedValidation values are equal, and that requires
            // the same field and reason instances.
            if (failedValidation != other.failedValidation) return false

            return true
        }

        override fun hashCode(): Int {
            return failedValidation.hashCode()
        }

        override fun toString(): String {
            return "Error(failedValidation=$failedValidation)"
        }
    }

    object Success : FieldValidationStatus
}
