/*
 * Gives the validation outcome for a whole contact: Success, or an Error listing the failed
 * fields.
 */
package com.yandex.pay.inapps.base.core.models.contacts

internal sealed interface ValidationStatus {
    class Error(private val failedFields: List<FailedValidation>) : ValidationStatus {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            // List equality is element-wise and depends on order, so the same failures in a
            // different order give unequal errors.
            if (failedFields != other.failedFields) return false

            return true
        }

        override fun hashCode(): Int {
            return failedFields.hashCode()
        }

        override fun toString(): String {
            return "Error(failedFields=$failedFields)"
        }
    }

    object Success : ValidationStatus

    /**
     * An Error with an empty list still returns true here.
     */
    fun isError(): Boolean {
        return this is Error
    }
}
