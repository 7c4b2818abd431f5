/*
 * Lists the contact fields required for billing and for shipping, and only billingFields is
 * readable outside. Equality and hashing cover both lists.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

import com.yandex.pay.inapps.base.core.models.contacts.Field

/**
 * Both lists default to empty, so RequiredFields() equals an instance built with two empty lists.
 */
internal class RequiredFields(
    val billingFields: List<Field> = emptyList(),
    private val shippingFields: List<Field> = emptyList()
) {

    /**
     * The lists are compared element by element in order, so the same fields in another order do
     * not match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequiredFields) return false

        if (billingFields != other.billingFields) return false
        return shippingFields == other.shippingFields
    }

    /**
     * Example: with both lists empty, each hashes to 1, so the result is 31·1 + 1 = 32.
     */
    override fun hashCode(): Int {
        var result = billingFields.hashCode()
        result = 31 * result + shippingFields.hashCode()
        return result
    }

    override fun toString(): String {
        return "RequiredFields(" +
                "billingFields=$billingFields, " +
                "shippingFields=$shippingFields" +
                ")"
    }
}
