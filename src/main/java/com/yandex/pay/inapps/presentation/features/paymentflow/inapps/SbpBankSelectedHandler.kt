/*
 * Reacts to the result of the SBP bank picker. On a selection, it waits for the first
 * NewSbpTokenRequest transaction state and looks up the chosen id among the cached available
 * banks. It then hands the matching bank to that state's bank selection bridge. If the bridge or
 * the bank is missing, it reports to metrica, stops the payment process and shows a default error
 * snackbar. Cancelling the picker also stops the payment.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import kotlinx.coroutines.flow.first

internal class SbpBankSelectedHandler(
    private val selectedBankIdResult: SelectedBankIdResult,
    private val model: InappsPaymentViewModel,
) : suspend (IntentContext<InappsPaymentState, InappsPaymentSideEffect>) -> Unit {

    override suspend fun invoke(context: IntentContext<InappsPaymentState, InappsPaymentSideEffect>) {
        when (selectedBankIdResult) {
            is SelectedBankIdResult.Selected -> {
                // first() suspends until a NewSbpTokenRequest state arrives. It throws
                // NoSuchElementException if the flow completes without one.
                val transactionState = model.paymentInteractor.transactionState().NewSbpTokenRequestFlow().first()
                val bankSelectionFlow = transactionState.bankSelectionBridge?.bankSelectionFlow
                val bankId = selectedBankIdResult.id
                // Only a repository in the Data state yields a bank set. Any other state gives
                // null, which leads to the bank == null branch.
                val banks = (model.availablePaymentsBanksRepository
                    .stateFlow
                    .value as? AvailablePaymentsBanksRepository.State.Data)
                    ?.banksSet
                // Banks are matched by memberId. If ids repeat, the first match wins.
                val bank = banks?.firstOrNull { it.data.memberId == bankId }
                when {
                    // The bridge is checked first, so a missing bridge is what gets reported when
                    // both the bridge and the bank are absent.
                    bankSelectionFlow == null -> {
                        model.metrica.reportException(
                            NullPointerException("BankSelectionBridge"),
                            "NullSelectionBridgeOnBankSelected",
                        )
                        // The stop side effect is sent before the snackbar is emitted.
                        context.sideEffect(InappsPaymentSideEffect.StopPaymentProcess)
                        model.snackbarDataEmitter.emitSnackbarData(SnackbarEvent.createDefaultErrorSnackbarEvent())
                    }
                    bank == null -> {
                        model.metrica.reportLogicError("NullBankOnBankSelected")
                        context.sideEffect(InappsPaymentSideEffect.StopPaymentProcess)
                        model.snackbarDataEmitter.emitSnackbarData(SnackbarEvent.createDefaultErrorSnackbarEvent())
                    }
                    else -> bankSelectionFlow.emit(bank)
                }
            }
            is SelectedBankIdResult.Cancelled -> context.sideEffect(InappsPaymentSideEffect.StopPaymentProcess)
            else -> Unit
        }
    }
}
