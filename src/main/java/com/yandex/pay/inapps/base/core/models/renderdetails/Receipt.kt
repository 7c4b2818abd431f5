/*
 * Holds a receipt line's tax code plus nine optional details, including a nested agent and
 * supplier. All fields are private, so they show only through equals, hashCode and toString.
 * Comparing two receipts also compares their agents field by field, through Agent's equals.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

internal class Receipt(
    private val tax: Int,
    private val title: String?,
    private val excise: String?,
    private val paymentMethodType: Int?,
    private val paymentSubjectType: Int?,
    private val measure: Int?,
    private val productCode: String?,
    private val markQuantity: MarkQuantity?,
    private val agent: Agent?,
    private val supplier: Supplier?,
) {

    /**
     * Nullable Int fields match only when both are null or both hold the same value. markQuantity,
     * agent and supplier defer to their own equals, so the check descends into nested objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Receipt) return false

        if (tax != other.tax) return false
        if (title != other.title) return false
        if (excise != other.excise) return false
        if (paymentMethodType != other.paymentMethodType) return false
        if (paymentSubjectType != other.paymentSubjectType) return false
        if (measure != other.measure) return false
        if (productCode != other.productCode) return false
        if (markQuantity != other.markQuantity) return false
        if (agent != other.agent) return false
        return supplier == other.supplier
    }

    /**
     * Starts from tax, then folds each optional with 31 and 0 for null. Example: with tax 0 and
     * everything else null, the result is 0. With tax 1, it is 31⁹, which overflows and wraps
     * within Int.
     */
    override fun hashCode(): Int {
        var result = tax.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (excise?.hashCode() ?: 0)
        result = 31 * result + (paymentMethodType?.hashCode() ?: 0)
        result = 31 * result + (paymentSubjectType?.hashCode() ?: 0)
        result = 31 * result + (measure?.hashCode() ?: 0)
        result = 31 * result + (productCode?.hashCode() ?: 0)
        result = 31 * result + (markQuantity?.hashCode() ?: 0)
        result = 31 * result + (agent?.hashCode() ?: 0)
        result = 31 * result + (supplier?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the agent and supplier through their own toString, so the output nests the whole
     * subtree.
     */
    override fun toString(): String {
        return "Receipt(" +
                "tax=$tax, " +
                "title=$title, " +
                "excise=$excise, " +
                "paymentMethodType=$paymentMethodType, " +
                "paymentSubjectType=$paymentSubjectType, " +
                "measure=$measure, " +
                "productCode=$productCode, " +
                "markQuantity=$markQuantity, " +
                "agent=$agent, " +
                "supplier=$supplier" +
                ")"
    }
}
