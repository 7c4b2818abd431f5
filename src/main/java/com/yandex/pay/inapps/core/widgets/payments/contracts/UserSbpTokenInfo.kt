/*
 * Describes an SBP token by a wrapped id, a bank name and a label.
 */
package com.yandex.pay.inapps.core.widgets.payments.contracts

internal data class UserSbpTokenInfo(
    val id: Id,
    val bank: String,
    val label: String,
) {
    /**
     * The inline wrapper keeps token ids apart from plain strings at compile time.
     */
    @JvmInline
    value class Id(private val value: String)
}
