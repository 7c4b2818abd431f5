/*
 * Holds a coupon's amount with an optional status and description, all private, and compares,
 * hashes and prints all three.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

import com.yandex.pay.inapps.core.finances.FinancialAmount

internal class Coupon(
    private val value: FinancialAmount,
    private val status: String?,
    private val description: String?,
) {

    /**
     * value uses FinancialAmount's equals. A null status or description matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Coupon) return false

        if (value != other.value) return false
        if (status != other.status) return false
        return description == other.description
    }

    /**
     * Example: with both optionals null, the result is value.hashCode()·31².
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Coupon(" +
                "value=$value, " +
                "status=$status, " +
                "description=$description" +
                ")"
    }
}
