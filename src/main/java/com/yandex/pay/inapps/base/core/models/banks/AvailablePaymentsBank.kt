/*
 * Models a bank that can take a payment as its descriptive data plus an optional logo, with
 * hand-written equality, hashing and toString. BankData carries the member id, names, issuer, a
 * URL template and an optional package name, and the three inline wrappers give those strings
 * distinct types. In each class, equality and hashing cover every constructor property, so two
 * instances are equal exactly when all fields match.
 */
package com.yandex.pay.inapps.base.core.models.banks

import com.yandex.pay.inapps.base.core.models.cards.BankLogoItem

internal class AvailablePaymentsBank(
    val data: BankData,
    val bankLogo: BankLogoItem?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailablePaymentsBank) return false

        if (data != other.data) return false
        if (bankLogo != other.bankLogo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        // A null logo adds 0, so a bank without a logo hashes to 31 times its data hash.
        result = 31 * result + (bankLogo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvailablePaymentsBank(data=$data, bankLogo=$bankLogo)"
    }

    class BankData(
        val memberId: MemberId,
        private val isTokenSubscribeSupported: Boolean,
        val memberName: String,
        val memberNameRus: String,
        val issuerBank: String,
        val urlTemplate: UrlTemplate,
        private val bankPackageName: PackageName?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BankData) return false

            if (memberId != other.memberId) return false
            // Private properties still take part in equality, so two entries that differ only in
            // token subscription support or package name are unequal.
            if (isTokenSubscribeSupported != other.isTokenSubscribeSupported) return false
            if (memberName != other.memberName) return false
            if (memberNameRus != other.memberNameRus) return false
            if (issuerBank != other.issuerBank) return false
            if (urlTemplate != other.urlTemplate) return false
            if (bankPackageName != other.bankPackageName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = memberId.hashCode()
            // The flag contributes 1 or 0 to the hash.
            result = 31 * result + (if (isTokenSubscribeSupported) 1 else 0)
            result = 31 * result + memberName.hashCode()
            result = 31 * result + memberNameRus.hashCode()
            result = 31 * result + issuerBank.hashCode()
            result = 31 * result + urlTemplate.hashCode()
            result = 31 * result + (bankPackageName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Private fields appear here as well, so the printed text shows the token flag and
            // package name.
            return "BankData(memberId=$memberId," +
                " isTokenSubscribeSupported=$isTokenSubscribeSupported," +
                " memberName=$memberName," +
                " memberNameRus=$memberNameRus," +
                " issuerBank=$issuerBank," +
                " urlTemplate=$urlTemplate," +
                " bankPackageName=$bankPackageName)"
        }
    }

    /**
     * The wrappers keep member ids, package names and URL templates from being swapped in
     * signatures, while being represented as the underlying String where possible.
     */
    @JvmInline
    value class MemberId(val id: String)

    @JvmInline
    value class PackageName(private val value: String)

    @JvmInline
    value class UrlTemplate(val value: String)
}
