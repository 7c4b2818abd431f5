package com.yandex.pay.inapps.core.widgets.payments.contracts

/**
 * The base SBP token delegate requires viewState to be non-null.
 */
internal data class UserSbpTokenContract(
    val viewState: UserSbpTokenInfo? = null,
    private val selection: UserPaymentMethodInfo.Selection? = null,
    private val cashback: CashbackInfo? = null,
) : BasePaymentContract, CarouselContract
