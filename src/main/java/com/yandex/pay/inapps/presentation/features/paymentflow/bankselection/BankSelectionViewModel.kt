/*
 * Drives a bank-selection bottom sheet. It combines the typed search text with the bank
 * repository's state and turns them into screen state: loading, error, or banks grouped by first
 * letter, with popular banks shown only when nothing is searched. When a bank is picked, it finds
 * the bank in the repository's current data and reads "qr_url" from the saved state. It then asks
 * the launcher to open that bank and closes the sheet with the result only if the launch
 * succeeded. Back closes the sheet with a cancelled result.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.inapps.base.api.YPay
import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.data.middleware.AvailablePaymentsBanksMiddleware
import com.yandex.pay.inapps.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.inapps.base.utils.code
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.strings.LanguageCode
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.widgets.banks.BanksByLetterContract
import com.yandex.pay.inapps.core.widgets.banks.item.BankItemContract
import com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.launcher.SbpBankLauncher
import com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.metrica.EventBankSelection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The initial state is built from whatever the repository holds at construction, so cached banks
 * can show before the flow below emits.
 */
internal class BankSelectionViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    storeConfig: StoreConfig,
    override val router: BottomSheetRouter,
    private val availablePaymentsBanksMiddleware: AvailablePaymentsBanksMiddleware,
    private val availablePaymentsBanksRepository: AvailablePaymentsBanksRepository,
    private val snackbarDataEmitter: SnackbarDataEmitter,
    private val metricaReporter: Metrica,
    private val bankLauncher: SbpBankLauncher,
) : BaseViewModel<BankSelectionState, Any>(
    initialState = BankSelectionState
        .default(availablePaymentsBanksRepository.stateFlow.value),
    storeConfig = storeConfig,
    router = router
) {
    /**
     * Starts empty. Kotlin's contains("") is true, so an empty search matches every bank.
     */
    private var searchingTextState = MutableStateFlow("")

    init {
        // A missing QR URL is only reported here. onBankSelected checks it again before launching.
        if (savedStateHandle.get<String>("qr_url") == null) {
            metricaReporter.reportLogicError("NullQrUrlOnBankSelection")
        }
        observeAvailableBanks()
    }

    override fun onBackPressed() = intent {
        router.closeBottomSheetWithResult(SelectedBankIdResult.Cancelled)
    }

    /**
     * Triggers an update of the available banks list.
     */
    internal fun refreshBanks() {
        // Only asks the middleware to update. New data reaches the screen through the repository
        // flow collected in observeAvailableBanks.
        availablePaymentsBanksMiddleware.triggerUpdate()
    }

    /**
     * Runs flow which observes latest banks list from [AvailablePaymentsBanksRepository] together with the searched
     * text and converts it into the output state with banks grouped by their first letter.
     */
    private fun observeAvailableBanks() = intent {
        // Both sources are StateFlows, so combine emits at once and again on any change to either
        // source. Neither completes, so collect runs until its coroutine is cancelled.
        combine(searchingTextState, availablePaymentsBanksRepository.stateFlow) { searchedText, state ->
            when (state) {
                // Initial and Loading both show the loading state.
                AvailablePaymentsBanksRepository.State.Initial,
                AvailablePaymentsBanksRepository.State.Loading -> {
                    reduceLoading()
                }
                is AvailablePaymentsBanksRepository.State.Data -> {
                    setupBanks(state, searchedText)
                }
                AvailablePaymentsBanksRepository.State.Error -> {
                    reduceError()
                }
            }
        }.collect()
    }

    private suspend fun IntentContext<BankSelectionState, Any>.reduceLoading() = reducer {
        state.copy(
            mainState = BankSelectionState.State.LOADING
        )
    }
    private suspend fun IntentContext<BankSelectionState, Any>.reduceError() = reducer {
        state.copy(
            mainState = BankSelectionState.State.ERROR
        )
    }

    private suspend fun IntentContext<BankSelectionState, Any>.setupBanks(
        data: AvailablePaymentsBanksRepository.State.Data,
        searchedText: String,
    ) {
        // Groups come out in HashMap iteration order. Banks within a group keep banksSet order.
        val banksByLetter = hashMapOf<String, MutableList<BankItemContract.Item>>()
        val defaultLocale = YPay.locale.code
        data.banksSet
            .forEach { bank ->
                val locale = getLocaleByText(bank, searchedText)
                if (locale != null) {
                    val letterDefaultLocale = bank.data.firstLetterByLocale(defaultLocale)
                    val letterFoundLocale = bank.data.firstLetterByLocale(locale)
                    // The default-locale letter and name win even when the match was on the other
                    // name. Example: default RU, search "sber", memberName "Sberbank",
                    // memberNameRus "Сбербанк". The English name matches, but the bank is filed
                    // under "С" as "Сбербанк". The found locale is used only when the
                    // default-locale name is empty.
                    val letterAndBank = when {
                        letterDefaultLocale != null -> {
                            letterDefaultLocale to bank.toContract(defaultLocale)
                        }
                        letterFoundLocale != null -> {
                            letterFoundLocale to bank.toContract(locale)
                        }
                        else -> {
                            null to bank.toContract(defaultLocale)
                        }
                    }
                    val (letter, itemBank) = letterAndBank
                    // A bank whose names both give no letter is dropped from the grouped list.
                    if (letter != null) {
                        banksByLetter.getOrPut(letter){ mutableListOf() }.add(itemBank)
                    }
                }
            }
        // The map is built before the reducer runs. The search text captured in that combine
        // emission decides whether popular banks are shown (empty search) or nulled out.
        reducer {
            val banksByLetterContract = banksByLetter.map { BanksByLetterContract.Item(it.key, it.value) }
            state.copy(
                mainState = BankSelectionState.State.BANKS,
                popularBanksList = if (searchedText.isEmpty()) data.popularBanksSet.map { it.toContract(defaultLocale) }
                else null,
                banksByLetterContractList = banksByLetterContract
            )
        }
    }

    /**
     * Handles bank selection from bank list. Launches selected app and closes dialog
     * @param id: Id of bank in list
     */
    internal fun onBankSelected(id: String) = intent {
        // Sent before any check, so it also counts selections that fail below.
        metricaReporter.send(EventBankSelection.BankSelected)
        // Selection needs loaded data. In any other repository state the user gets the generic
        // error snackbar and nothing launches.
        val repositoryState = availablePaymentsBanksRepository.stateFlow.value as? AvailablePaymentsBanksRepository.State.Data
            ?: run {
                snackbarDataEmitter.emitSnackbarData(SnackbarEvent.createDefaultErrorSnackbarEvent())
                metricaReporter.reportLogicError("SelectedBankWithEmptyRepository")
                return@intent
            }
        // Matches on the member id string passed from the list item, which toContract copies from
        // memberId.id. The first match wins.
        val selectedBank = repositoryState.banksSet.firstOrNull { bank ->
            bank.data.memberId.id == id
        }

        if (selectedBank == null) {
            snackbarDataEmitter.emitSnackbarData(getErrorBankSelectionSnackbar())
            metricaReporter.reportLogicError("SelectedBankNotFound")
            return@intent
        }
        val qrUrl = savedStateHandle.get<String>("qr_url")
        if (qrUrl == null) {
            metricaReporter.reportLogicError("NullQrUrlOnBankSelection")
            snackbarDataEmitter.emitSnackbarData(getErrorBankSelectionSnackbar())
            return@intent
        }
        // The sheet closes with the selected member id only when the launch reports success. On
        // failure the sheet stays open so another bank can be tried.
        val isLaunched = bankLauncher.launchBank(selectedBank, qrUrl)
        metricaReporter.send(EventBankSelection.BankLaunched(isLaunched))
        if (!isLaunched) {
            snackbarDataEmitter.emitSnackbarData(getErrorBankSelectionSnackbar())
        } else {
            router.closeBottomSheetWithResult(SelectedBankIdResult.Selected(selectedBank.data.memberId))
        }
    }

    /**
     * Takes the first character of the locale's name and uppercases it, so "alfa" gives "A". An
     * empty name gives null.
     */
    private fun AvailablePaymentsBank.BankData.firstLetterByLocale(locale: LanguageCode): String? {
        val letter = when (locale) {
            LanguageCode.RU -> this.memberNameRus.firstOrNull()
            LanguageCode.EN -> this.memberName.firstOrNull()
        }
        return letter?.uppercase()?.toString()
    }

    /**
     * Uses the light logo variant, or null when the bank has no logo.
     */
    internal fun AvailablePaymentsBank.toContract(locale: LanguageCode): BankItemContract.Item {
        return BankItemContract.Item(
            bankMemberId = BankItemContract.Item.Id(this.data.memberId.id),
            logoUrl = this.bankLogo?.light,
            bankName = when (locale) {
                LanguageCode.RU -> this.data.memberNameRus
                LanguageCode.EN -> this.data.memberName
            },
        )
    }

    /**
     * Case-insensitive. The English name is checked first, so a bank matching both names reports
     * EN.
     */
    private fun getLocaleByText(bank: AvailablePaymentsBank, searchedText: String): LanguageCode? {
        return if (bank.data.memberName.contains(searchedText,true)) LanguageCode.EN
            else if (bank.data.memberNameRus.contains(searchedText,true)) LanguageCode.RU
            else null
    }

    internal fun searchBankWithText(text: String) = intent {
        // The state update runs before the emit, so the state holds the new text before the
        // combine rebuilds the list for it.
        reducer {
            searchTextReducer(text)
        }
        searchingTextState.emit(text)
    }

    internal fun onViewCreated() {
        // Reports that the screen was shown. Called from the view rather than init.
        metricaReporter.send(EventBankSelection.ShowScreen)
    }

    /**
     * The same snackbar is used for an unknown bank, a missing QR URL and a failed launch.
     */
    private fun getErrorBankSelectionSnackbar() : SnackbarEvent {
        return SnackbarEvent.Show(R.string.ypay_bankapp_hasnt_opened_try_another_one)
    }

    /**
     * SavedStateHandle is passed at creation. The other dependencies come from injection.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<BankSelectionViewModel>
}
