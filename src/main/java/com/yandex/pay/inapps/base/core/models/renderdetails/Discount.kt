/*
 * Holds a discount's id, amount and description, all required, and only amount is readable
 * outside. It takes part in Cart equality through Cart's discount list.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

import com.yandex.pay.inapps.core.finances.FinancialAmount

internal class Discount(
    private val id: String,
    val amount: FinancialAmount,
    private val description: String,
) {

    /**
     * No field is nullable, so each check is a plain equals with no null case.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Discount) return false

        if (id != other.id) return false
        if (amount != other.amount) return false
        return description == other.description
    }

    /**
     * Folds id, amount and description with multiplier 31. With no nullable fields, no zero
     * fallbacks are needed.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "Discount(" +
                "id=$id, " +
                "amount=$amount, " +
                "description=$description" +
                ")"
    }
}
