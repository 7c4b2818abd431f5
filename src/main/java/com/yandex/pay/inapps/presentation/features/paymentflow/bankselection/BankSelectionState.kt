/*
 * Holds what the bank selection screen renders: the screen mode, an optional popular bank row, the
 * letter groups and the search field state. default builds the first state from the banks
 * repository state, with no banks and an empty, valid search text.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection

import com.yandex.pay.inapps.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.inapps.base.presentation.views.contact.ContactEditText
import com.yandex.pay.inapps.core.widgets.banks.BanksByLetterContract
import com.yandex.pay.inapps.core.widgets.banks.item.BankItemContract

/**
 * @param popularBanksList list of [BankItemContract.Item] need to rendering row title "Popular"
 */
internal data class BankSelectionState(
    val mainState: State,
    val popularBanksList: List<BankItemContract.Item>?,
    val banksByLetterContractList: List<BanksByLetterContract>,
    val searchingBankText: ContactEditText.EditTextState,
) {
    /**
     * Picks which panel the fragment shows: the bank list, the shimmer or the error panel.
     */
    enum class State {
        BANKS,
        LOADING,
        ERROR
    }

    companion object {
        /**
         * Only the screen mode depends on the repository. The bank lists stay empty until later
         * states fill them.
         */
        fun default(
            repositoryState: AvailablePaymentsBanksRepository.State,
        ) = BankSelectionState(
            mainState = repositoryState.toUiState(),
            popularBanksList = null,
            banksByLetterContractList = emptyList(),
            searchingBankText = ContactEditText.EditTextState(
                text = "",
                errorState = ContactEditText.ErrorState.Valid
            )
        )

        /**
         * Initial maps to ERROR like Error does, so a repository that has not started yet opens on
         * the error panel. Only Data gives BANKS, and only Loading gives LOADING.
         */
        private fun AvailablePaymentsBanksRepository.State.toUiState() = when (this) {
            is AvailablePaymentsBanksRepository.State.Data -> State.BANKS
            AvailablePaymentsBanksRepository.State.Error,
            AvailablePaymentsBanksRepository.State.Initial -> State.ERROR

            AvailablePaymentsBanksRepository.State.Loading -> State.LOADING
        }
    }
}
