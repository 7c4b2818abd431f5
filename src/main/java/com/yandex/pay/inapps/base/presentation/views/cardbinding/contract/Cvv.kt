package com.yandex.pay.inapps.base.presentation.views.cardbinding.contract

/**
 * The card's security code as typed (CVV/CVC).
 */
@JvmInline
value class Cvv(
    val value: String,
)
