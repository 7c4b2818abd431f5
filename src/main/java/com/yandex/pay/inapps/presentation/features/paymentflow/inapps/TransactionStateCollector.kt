/*
 * Maps transaction states onto screen updates and navigation for the in-app payment screen.
 * NotStarted resets the screen to its initial state and Initial shows loading, both through the
 * collector's intent context. States named in the exclusion check are left alone here. Of the
 * remaining states, a billing email request opens the billing contact screen, an SBP token request
 * opens bank selection in a bottom sheet, and any other state does nothing.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.extensions.openBottomSheetWith
import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature
import kotlinx.coroutines.flow.FlowCollector

internal class TransactionStateCollector(
    private val model: InappsPaymentViewModel,
    private val context: IntentContext<InappsPaymentState, InappsPaymentSideEffect>,
) : FlowCollector<TransactionState> {
    override suspend fun emit(value: TransactionState) {
        if (value == TransactionState.NotStarted) {
            model.reduceInitial(context)
        } else if (value == TransactionState.Initial) {
            model.reduceLoading(context)
        } else if (
            // states handled elsewhere are ignored here
            value != TransactionState.Authorized &&
            value !is TransactionState.Error &&
            value !is TransactionState.Fingerprinting &&
            value !is TransactionState.Loading &&
            value != TransactionState.NotStarted &&
            value !is TransactionState.Success &&
            value !is TransactionState.TfaCodeChallenge &&
            value !is TransactionState.AddNewCardChallenge &&
            value !is TransactionState.ThreeDSChallenge
        ) {
            if (value is TransactionState.BillingEmailRequest) {
                // destinations must map PaymentFeature's class to a PaymentFeature instance,
                // otherwise the cast throws.
                model.router.navToLocalScreen(
                    route = (model.destinations[PaymentFeature::class.java] as PaymentFeature)
                        .createBillingContactRoute()
                )
            } else if (value is TransactionState.NewSbpTokenRequest) {
                // The QR URL carried by the state goes into the bank selection route, which is
                // shown as a bottom sheet rather than through local screen navigation.
                model.router.openBottomSheetWith(
                    destinations = model.destinations,
                    screenRoute = (model.destinations[PaymentFeature::class.java] as PaymentFeature)
                        .createBankSelectionRoute(value.qrUrl)
                )
            }
        }
    }
}
