/*
 * Holds one cart line: product id, quantity, total, and optional type, title, prices, measurements
 * and receipt. Only productId, quantity, total and title are public. Equality and hashing span all
 * ten fields. Through quantity, measurements and receipt, they reach into nested objects, and
 * through receipt, on into its agent and supplier.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

import com.yandex.pay.inapps.core.finances.FinancialAmount

internal class CartItem(
    val productId: String,
    val quantity: CartItemQuantity,
    val total: FinancialAmount,
    private val type: String?,
    val title: String?,
    private val subtotal: FinancialAmount?,
    private val discountedUnitPrice: String?,
    private val unitPrice: FinancialAmount?,
    private val measurements: Measurements?,
    private val receipt: Receipt?,
) {

    /**
     * Returns false at the first differing field. discountedUnitPrice is a String, so it matches
     * only on identical text: "10" and "10.0" differ, while unitPrice and subtotal use
     * FinancialAmount's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItem) return false

        if (productId != other.productId) return false
        if (quantity != other.quantity) return false
        if (total != other.total) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (subtotal != other.subtotal) return false
        if (discountedUnitPrice != other.discountedUnitPrice) return false
        if (unitPrice != other.unitPrice) return false
        if (measurements != other.measurements) return false
        return receipt == other.receipt
    }

    /**
     * Hashes the fields in the same order equals compares them, so items that are equal always
     * hash alike. A null optional adds 0 before the next multiply by 31, and Int overflow wraps
     * without error.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtotal?.hashCode() ?: 0)
        result = 31 * result + (discountedUnitPrice?.hashCode() ?: 0)
        result = 31 * result + (unitPrice?.hashCode() ?: 0)
        result = 31 * result + (measurements?.hashCode() ?: 0)
        result = 31 * result + (receipt?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including the nested receipt in full.
     */
    override fun toString(): String {
        return "CartItem(" +
                "productId=$productId, " +
                "quantity=$quantity, " +
                "total=$total, " +
                "type=$type, " +
                "title=$title, " +
                "subtotal=$subtotal, " +
                "discountedUnitPrice=$discountedUnitPrice, " +
                "unitPrice=$unitPrice, " +
                "measurements=$measurements, " +
                "receipt=$receipt" +
                ")"
    }
}
