/*
 * Holds an agent's type, operation, two operator records and a phone list in private read-only
 * fields, and writes out equality, hashing and printing by hand over all five fields. Two
 * instances match only when every field matches.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

internal class Agent(
    private val agentType: Int,
    private val operation: String?,
    private val transferOperator: TransferOperator?,
    private val paymentsOperator: PaymentsOperator?,
    private val phones: List<String>?,
) {

    /**
     * Checks the fields in declaration order and returns false at the first mismatch. A nullable
     * field matches only when both sides are null or both are equal. Phones are compared as lists,
     * so the same numbers in a different order do not match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Agent) return false

        if (agentType != other.agentType) return false
        if (operation != other.operation) return false
        if (transferOperator != other.transferOperator) return false
        if (paymentsOperator != other.paymentsOperator) return false
        return phones == other.phones
    }

    /**
     * Folds the same five fields as equals, so equal agents hash alike, and a null field adds 0.
     * Example: with agentType 1 and all else null, the result is 1·31⁴ = 923521.
     */
    override fun hashCode(): Int {
        var result = agentType.hashCode()
        result = 31 * result + (operation?.hashCode() ?: 0)
        result = 31 * result + (transferOperator?.hashCode() ?: 0)
        result = 31 * result + (paymentsOperator?.hashCode() ?: 0)
        result = 31 * result + (phones?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Agent(" +
                "agentType=$agentType, " +
                "operation=$operation, " +
                "transferOperator=$transferOperator, " +
                "paymentsOperator=$paymentsOperator, " +
                "phones=$phones" +
                ")"
    }
}
