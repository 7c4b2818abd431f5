/*
 * Turns transaction states into payment-process analytics events and sends them to Metrica,
 * skipping immediate repeats. send maps a state through toMetrica, drops a null result or an event
 * equal to the last one sent, then stores the event and forwards it. Every timed event carries
 * milliseconds since marker, which is set once when the funnel is built and never reset, so one
 * instance measures one payment run from its creation.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.metrics

import com.yandex.pay.inapps.base.metrica.events.EventPaymentProcess
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.time.TimeMark
import com.yandex.pay.inapps.core.network.utils.markNow
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState

internal class PaymentProcessFunnel(
    private val metrica: Metrica,
    private val paymentMethod: EventPaymentProcess.PaymentMethod,
    private val splitType: EventPaymentProcess.SplitType = EventPaymentProcess.SplitType.NO_SPLIT
) {
    @Volatile
    private var lastEvent: EventPaymentProcess? = null
    private var marker: TimeMark = markNow()

    internal fun send(state: TransactionState) {
        val process = toMetrica(state)
        // Repeats are detected with equals on the event, so whether two identical states in a row
        // send one event or two depends on how each event type defines equality.
        if (lastEvent != process && process != null) {
            lastEvent = process
            metrica.send(process)
        }
    }

    /**
     * The when has no else branch, so a new TransactionState subtype will not compile until it
     * gets a branch here; NotStarted maps to null so send emits nothing for it.
     */
    @Suppress("ComplexMethod")
    private fun toMetrica(state: TransactionState): EventPaymentProcess? = when (state) {
        is TransactionState.Initial -> EventPaymentProcess.EventPaymentProcessStarted(
            splitType = splitType,
            paymentMethod = paymentMethod
        )

        is TransactionState.NotStarted -> null
        is TransactionState.BillingEmailRequest -> {
            EventPaymentProcess.EventBillingEmailRequest(
                time = marker.elapsedNow().inWholeMilliseconds
            )
        }

        is TransactionState.Authorized,
        is TransactionState.Success -> EventPaymentProcess.EventPaymentProcessFinished(
            time = marker.elapsedNow().inWholeMilliseconds,
            isSuccess = true
        )

        is TransactionState.Error -> EventPaymentProcess.EventPaymentProcessFinished(
            time = marker.elapsedNow().inWholeMilliseconds,
            isSuccess = false
        )

        is TransactionState.Fingerprinting -> {
            EventPaymentProcess.EventPaymentProcessFingerprinting(
                time = marker.elapsedNow().inWholeMilliseconds
            )
        }

        is TransactionState.Loading -> {
            EventPaymentProcess.EventPaymentProcessFinishLoading(
                time = marker.elapsedNow().inWholeMilliseconds
            )
        }

        is TransactionState.ThreeDSChallenge -> {
            EventPaymentProcess.EventPaymentProcessChallenge(
                time = marker.elapsedNow().inWholeMilliseconds
            )
        }

        is TransactionState.TfaCodeChallenge -> {
            EventPaymentProcess.EventPaymentTfaCodeChallenge(
                time = marker.elapsedNow().inWholeMilliseconds
            )
        }

        is TransactionState.AddNewCardChallenge -> {
            // This state and NewSbpTokenRequest below produce the same event type.
            EventPaymentProcess.NewSbpPaymentTokenChallenge(
                time = marker.elapsedNow().inWholeMilliseconds
            )
        }

        is TransactionState.NewSbpTokenRequest -> {
            EventPaymentProcess.NewSbpPaymentTokenChallenge(
                time = marker.elapsedNow().inWholeMilliseconds
            )
        }
    }
}
