package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection

import com.yandex.pay.inapps.core.mvi.components.StateContext

/**
 * Keeps the typed search text in the state; the bank list is filtered by it separately.
 */
internal fun StateContext<BankSelectionState>.searchTextReducer(text: String): BankSelectionState =
    state.copy(searchingBankText = state.searchingBankText.copy(text = text))
