/*
 * Holds the bank data entries offered for payment and the member ids of popular banks, with value
 * equality over both lists.
 */
package com.yandex.pay.inapps.base.core.models.banks

internal class AvailableBanksData(
    val availablePaymentsBanksList: List<AvailablePaymentsBank.BankData>,
    val popularBanksIdsList: List<AvailablePaymentsBank.MemberId>,
) {
    /**
     * Uses List equality, so order matters: the same banks in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableBanksData) return false

        if (availablePaymentsBanksList != other.availablePaymentsBanksList) return false
        if (popularBanksIdsList != other.popularBanksIdsList) return false

        return true
    }

    /**
     * Combines the two list hashes as 31 times the first plus the second, in line with equals, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = availablePaymentsBanksList.hashCode()
        result = 31 * result + popularBanksIdsList.hashCode()
        return result
    }

    override fun toString(): String =
        "AvailableBanksData(availablePaymentsBanksList=$availablePaymentsBanksList," +
            " popularBanksIdsList=$popularBanksIdsList)"
}
