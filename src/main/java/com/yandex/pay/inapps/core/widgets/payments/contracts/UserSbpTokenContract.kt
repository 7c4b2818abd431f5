/*
 * Pairs an SBP token's view state with an optional selection and a CashbackInfo;
 * baseSbpTokenDelegate binds it.
 */
package com.yandex.pay.inapps.core.widgets.payments.contracts

internal data class UserSbpTokenContract(
    val viewState: UserSbpTokenInfo,
    private val selection: UserPaymentMethodInfo.Selection? = null,
    private val cashback: CashbackInfo? = null,
) : BasePaymentContract, CarouselContract
