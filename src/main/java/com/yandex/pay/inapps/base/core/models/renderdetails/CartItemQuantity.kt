/*
 * Holds an item's count plus optional available and label texts, all as strings, with equality and
 * hashing over all three.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

internal class CartItemQuantity(
    val count: String,
    private val available: String?,
    private val label: String?
) {
    /**
     * Compares the strings as text, so a count of "1" does not equal "01" even though the numbers
     * are the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItemQuantity) return false

        if (count != other.count) return false
        if (available != other.available) return false
        return label == other.label
    }

    /**
     * Starts from count's hash and adds 0 for each null optional, so it stays consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + (available?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CartItemQuantity(" +
                "count=$count, " +
                "available=$available, " +
                "label=$label" +
                ")"
    }
}
