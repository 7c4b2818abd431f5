/*
 * Pairs a card's view state with an optional selection and cashback text; baseCardDelegate binds
 * it.
 */
package com.yandex.pay.inapps.core.widgets.payments.contracts

internal data class UserCardContract(
    val stateView: UserCardInfo,
    private val selection: UserPaymentMethodInfo.Selection? = null,
    val cashback: String? = null,
) : BasePaymentContract, CarouselContract
