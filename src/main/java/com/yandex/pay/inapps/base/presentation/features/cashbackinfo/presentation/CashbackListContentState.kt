/*
 * Holds one immutable snapshot of the cashback list screen: the view mode to show, the cashback
 * entries, the user's state, a price and its currency. Data-class equality compares all five
 * fields. The companion provides the loading state that the screen starts from.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation

import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.core.finances.FinancialAmount

public data class CashbackListContentState(
    private val stateView: StateView,
    private val listCashbackContentState: List<CashbackContentState>,
    private val userState: UserContentState,
    private val plusPrice: FinancialAmount,
    private val currencyCode: CurrencyCode,
) {
    public enum class StateView {
        LOADING,
        PAYMENT,
        PAYMENT_AND_CARD,
        LIMIT_INFO,
        LIMIT_REACHED
    }

    public companion object {
        /**
         * This is a getter, not a stored value, so each access builds a fresh instance: LOADING,
         * no entries, a false/false user, a zero amount and RUB.
         */
        public val defaultState: CashbackListContentState
            get() =
                CashbackListContentState(
                    StateView.LOADING,
                    emptyList(),
                    UserContentState(false, false),
                    FinancialAmount.ZERO,
                    CurrencyCode.RUB,
                )
    }
}
