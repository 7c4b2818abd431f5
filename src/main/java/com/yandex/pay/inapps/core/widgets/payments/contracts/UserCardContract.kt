package com.yandex.pay.inapps.core.widgets.payments.contracts

/**
 * The base card delegate requires stateView to be non-null.
 */
internal data class UserCardContract(
    val stateView: UserCardInfo? = null,
    private val selection: UserPaymentMethodInfo.Selection? = null,
) : BasePaymentContract, CarouselContract
