/*
 * Holds a cart: its items, total, optional identifiers, coupons, discounts and measurements. Only
 * items, total and discounts are readable outside the class. Equality, hashing and printing cover
 * all seven fields and call down into the nested item, coupon, discount and measurement classes.
 * Two carts are equal only when those nested values are equal too.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.core.network.models.renderdetails.CartId
import com.yandex.pay.inapps.core.network.models.renderdetails.ExternalId

internal class Cart(
    val items: List<CartItem>,
    val total: FinancialAmount,
    private val cartId: CartId?,
    private val externalId: ExternalId?,
    private val coupons: List<Coupon>?,
    val discounts: List<Discount>?,
    private val measurements: Measurements?,
) {

    /**
     * Lists compare element by element in order. A null coupons or discounts list does not equal
     * an empty one, so a missing list and an empty list give different carts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cart) return false

        if (items != other.items) return false
        if (total != other.total) return false
        if (cartId != other.cartId) return false
        if (externalId != other.externalId) return false
        if (coupons != other.coupons) return false
        if (discounts != other.discounts) return false
        return measurements == other.measurements
    }

    /**
     * Uses 31-based folding over the same fields as equals, with 0 for null. An empty list hashes
     * to 1, so a null list and an empty list also hash apart.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + (cartId?.hashCode() ?: 0)
        result = 31 * result + (externalId?.hashCode() ?: 0)
        result = 31 * result + (coupons?.hashCode() ?: 0)
        result = 31 * result + (discounts?.hashCode() ?: 0)
        result = 31 * result + (measurements?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints private fields too, and nested lists through their elements' own toString.
     */
    override fun toString(): String {
        return "Cart(" +
                "items=$items, " +
                "total=$total, " +
                "cartId=$cartId, " +
                "externalId=$externalId, " +
                "coupons=$coupons, " +
                "discounts=$discounts, " +
                "measurements=$measurements" +
                ")"
    }
}
