/*
 * Pairs a field with the reason its validation failed. This is the unit reported inside the error
 * statuses.
 */
package com.yandex.pay.inapps.base.core.models.contacts

internal class FailedValidation(
    private val field: Field,
    private val reason: FailedReason
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedValidation) return false

        // Both checks use !==, which compares references, so only the very same field and reason
        // instances match. hashCode still combines their own hashes.
        if (field !== other.field) return false
        if (reason !== other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = field.hashCode()
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String {
        return "FailedValidation(field=$field, reason=$reason)"
    }
}
