/*
 * Wraps an optional phone list, and its equality, hash and text come from that list alone.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

internal class PaymentsOperator(
    private val phones: List<String>?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentsOperator) return false

        return phones == other.phones
    }

    /**
     * Gives 0 for a null list and 1 for an empty one, so the two cases hash apart.
     */
    override fun hashCode(): Int {
        return phones?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PaymentsOperator(phones=$phones)"
    }
}
