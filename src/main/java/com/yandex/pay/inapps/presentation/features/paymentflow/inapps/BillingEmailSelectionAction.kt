/*
 * Handles the result of the billing-email picker inside a payment intent. A null result shows the
 * default error snackbar and stops payment, and Cancelled stops payment with no message. A
 * selected email is saved to the user settings through the auth facade. It is then pushed into the
 * bridge of the first billing-email request the transaction publishes.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts.BillingEmailResult
import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.core.mvi.components.sideEffect

import kotlinx.coroutines.flow.first

internal class BillingEmailSelectionAction(
    private val billingEmailResult: BillingEmailResult?,
    private val model: InappsPaymentViewModel,
) : suspend (IntentContext<InappsPaymentState, InappsPaymentSideEffect>) -> Unit {

    override suspend operator fun invoke(
        context: IntentContext<InappsPaymentState, InappsPaymentSideEffect>
    ) {
        with(model) {
            when (billingEmailResult) {
                null -> {
                    model.snackbarDataEmitter.emitSnackbarData(SnackbarEvent.createDefaultErrorSnackbarEvent())
                    context.sideEffect(InappsPaymentSideEffect.StopPaymentProcess)
                }
                BillingEmailResult.Cancelled ->  context.sideEffect(InappsPaymentSideEffect.StopPaymentProcess)
                is BillingEmailResult.Selected -> {
                    iAuthFacade.ifAuthorized(BillingContactUpdateAction(model, billingEmailResult))

                    // first() suspends until the transaction state emits a BillingEmailRequest. If
                    // the flow completes without one, first() throws NoSuchElementException.
                    val billingEmailRequest =
                        BillingEmailRequestFlow(paymentInteractor.transactionState())
                            .first()
                    billingEmailRequest.billingEmailBridge.billingEmailFlow.emit(billingEmailResult.email)
                }
                else -> Unit
            }
        }
    }
}
