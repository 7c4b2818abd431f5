package com.yandex.pay.inapps.core.widgets.payments.contracts

import androidx.annotation.DrawableRes

/**
 * View state of a saved card: its details, its payment system and whether the carousel shows its
 * cashback.
 */
public data class UserCardInfo(
    val details: Details,
    val system: PaymentSystem,
    val showCashbackOnPreview: Boolean,
) {
    val id: Id
        get() = details.id

    public data class Details(val id: Id)

    public data class PaymentSystem(@DrawableRes val logo: Int)

    /**
     * A distinct type keeps card ids apart from token ids and plain strings.
     */
    @JvmInline
    public value class Id(public val value: String)
}
