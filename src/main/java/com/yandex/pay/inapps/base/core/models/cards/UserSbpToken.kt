/*
 * Holds one SBP payment method; value-class wrappers keep its ids and bank names apart from plain
 * strings.
 */
package com.yandex.pay.inapps.base.core.models.cards

data class UserSbpToken internal constructor(
    val id: Id,
    private val name: String,
    private val memberId: MemberId,
    val bankName: BankName,
    private val issuerBank: String,
    val bankLogo: BankLogo?
) : UserPaymentMethod {
    @JvmInline
    value class Id(val value: String)

    /**
     * Keeps its string private, so callers can compare member ids but not read them.
     */
    @JvmInline
    value class MemberId(@Suppress(names = ["unused"]) private val memberId: String)

    data class BankName(
        val en: String,
        val ru: String
    )
}
