/*
 * Runs a URL-based payment as a single coroutine on the application scope, sending the chosen
 * payment method to the matching transaction processor and publishing every state that processor
 * reports. processPayment starts a run and returns the shared state flow at once. Each state
 * passes through one collector, which updates that flow first and then forwards the state to a
 * per-run metrics funnel. Starting a new run cancels the job from an earlier one, and reset
 * cancels the job and puts the state back to NotStarted. Any failure other than cancellation is
 * reported to metrica and turned into an Error state.
 */
package com.yandex.pay.inapps.domain.usecases.transaction

import com.yandex.pay.inapps.base.metrica.events.EventPaymentProcess
import com.yandex.pay.inapps.base.metrica.events.PaymentTransactionEvent
import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.domain.usecases.transaction.metrics.PaymentProcessFunnel
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.processors.CardAnonymousTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.CardTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SbpAnonymousTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SbpFullPaymentTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SplitTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.transactionErrorMapNetworkThrowable

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, processingJob and the state flow are shared by every user of this instance, so
 * two callers paying at once would replace each other's run.
 */
@Singleton
internal class PaymentInteractorUrlFlow @Inject constructor(
    private val metrica: Metrica,
    private val cardTransactionProcessor: CardTransactionProcessor,
    private val splitTransactionProcessor: SplitTransactionProcessor,
    private val sbpFullPaymentTransactionProcessor: SbpFullPaymentTransactionProcessor,
    private val cardAnonymousTransactionProcessor: CardAnonymousTransactionProcessor,
    private val sbpAnonymousTransactionProcessor: SbpAnonymousTransactionProcessor,
    private val coroutineScopes: CoroutineScopes,
) : PaymentInteractor {

    /**
     * Set by each run; cleared only by reset or by the cancel step of the next run, so it stays
     * non-null after a run finishes on its own.
     */
    private var processingJob: Job? = null

    /**
     * StateFlow keeps only the latest value and skips a value equal to the current one, so slow
     * collectors may miss intermediate states.
     */
    internal val internalTransactionState = MutableStateFlow<TransactionState>(TransactionState.NotStarted)

    /**
     * Hands out the mutable flow typed as read-only; callers observe it but cannot emit into it.
     */
    override fun transactionState(): StateFlow<TransactionState> {
        return internalTransactionState
    }

    override fun processPayment(
        userPaymentMethod: PaymentInteractor.Method,
        trial: PaymentInteractor.PlusTrial?,
        paymentUrl: String
    ) : Flow<TransactionState> {
        // Leaves cancelPrevious at its default of true, so each call replaces any run still in
        // progress.
        return processTransaction(
            userPaymentMethod,
            trial,
            paymentUrl
        )
    }

    override fun reset() {
        processingJob?.cancel()
        processingJob = null
        // tryEmit on a MutableStateFlow never suspends and always succeeds, so the state is back
        // to NotStarted as soon as reset returns.
        internalTransactionState.tryEmit(TransactionState.NotStarted)
    }

    private fun processTransaction(
        method: PaymentInteractor.Method,
        trial: PaymentInteractor.PlusTrial?,
        paymentUrl: String,
        cancelPrevious: Boolean = true
    ): Flow<TransactionState> {
        // Emitting Initial here immediately hides the cancelled run's last state from observers;
        // the new job emits Initial again once it starts.
        if (processingJob != null && cancelPrevious) {
            processingJob?.cancel()
            processingJob = null
            internalTransactionState.tryEmit(TransactionState.Initial)
        }
        // A new funnel is built for each run, keyed by the method's metrica category, so funnel
        // events from different runs are kept apart.
        val funnel = PaymentProcessFunnel(metrica, method.toMetricaPaymentMethod())
        // Every processor writes through this collector, so the shared flow and the funnel see the
        // same ordered sequence of states. The flow is always updated before the funnel.
        val collector = object : FlowCollector<TransactionState> {
            override suspend fun emit(value: TransactionState) {
                internalTransactionState.emit(value)
                funnel.send(value)
            }
        }

        // The job is not tied to the caller's scope. It ends when the processor returns, when an
        // exception is caught below, or when it is cancelled through processingJob.
        processingJob = coroutineScopes.appScope.launch {
            // The imported CancellationException is the one kotlinx coroutines use for
            // cancellation, so a cancelled run emits no Error and leaves the state set by reset or
            // by the next run. Every other Throwable becomes an Error state.
            try {
                collector.emit(TransactionState.Initial)
                metrica.send(PaymentTransactionEvent.TransactionCreating)
                // Split methods are routed here first, so the full-payment flow's split branch is
                // not reached from this call.
                if (method is PaymentInteractor.Method.Split) {
                    processSplitPaymentFlow(collector, method, trial, paymentUrl)
                } else {
                    processFullPaymentFlow(collector, method, trial, paymentUrl)
                }
            } catch (e: CancellationException) {
                // canceled
            } catch (e: Throwable) {
                // The split_payment flag lets reported errors be grouped by flow.
                metrica.reportTransactionError(
                    "Url payment flow!",
                    e,
                    buildAdditionalParams(method is PaymentInteractor.Method.Split)
                )
                // A NetworkException is mapped through the backend error mapper into a typed
                // TransactionError. Anything else, including the IllegalStateException from
                // error(), is wrapped as Other with a null second argument.
                when (e) {
                    is NetworkException -> {
                        collector.emit(TransactionState.Error(transactionErrorMapNetworkThrowable(e).error.toTransactionError()))
                    }
                    else -> {
                        // Emitting through the collector rather than straight to the flow means
                        // the funnel also records the failure.
                        collector.emit(
                            TransactionState.Error(
                                TransactionError.Other(
                                    e
                                ), null
                            )
                        )
                    }
                }
            }
        }
        // Returned before the job has run, so a new collector may first see the state left from
        // before the launch, for example NotStarted after reset, until Initial arrives.
        return internalTransactionState
    }

    /**
     * Authorized methods pass their OAuth token, plus the stored card or SBP token when one was
     * chosen. A new card or token passes null.
     */
    private suspend fun processFullPaymentFlow(
        collector: FlowCollector<TransactionState>,
        method: PaymentInteractor.Method,
        trial: PaymentInteractor.PlusTrial?,
        paymentUrl: String
    ) {
        when (method) {
            is PaymentInteractor.Method.Card.AuthorizedCard -> {
                cardTransactionProcessor.process(
                    collector = collector,
                    paymentUrl = paymentUrl,
                    data = CardTransactionProcessor.Data(
                        userCardId = method.id,
                        oAuthToken = method.authToken,
                    ),
                    trial = trial
                )
            }
            is PaymentInteractor.Method.Card.AuthorizedNewCard -> {
                cardTransactionProcessor.process(
                    collector = collector,
                    paymentUrl = paymentUrl,
                    data = CardTransactionProcessor.Data(
                        userCardId =  null,
                        oAuthToken = method.oAuthToken,
                    ),
                    trial = trial
                )
            }
            is PaymentInteractor.Method.Card.Anonymous -> {
                // Anonymous card payments always pass trial as null, so a Plus trial given by the
                // caller is dropped for them.
                cardAnonymousTransactionProcessor.process(
                    collector = collector,
                    paymentUrl = paymentUrl,
                    data = CardAnonymousTransactionProcessor.Data,
                    trial = null
                )
            }
            is PaymentInteractor.Method.Sbp.AuthorizedNewSbpToken -> {
                sbpFullPaymentTransactionProcessor.process(
                    collector = collector,
                    paymentUrl = paymentUrl,
                    data = SbpFullPaymentTransactionProcessor.Data(
                        userSbpTokenId = null,
                        oAuthToken = method.oAuthToken,
                    ),
                    trial = trial
                )
            }
            is PaymentInteractor.Method.Sbp.AuthorizedSbpToken -> {
                sbpFullPaymentTransactionProcessor.process(
                    collector = collector,
                    paymentUrl = paymentUrl,
                    data = SbpFullPaymentTransactionProcessor.Data(
                        userSbpTokenId = method.id,
                        oAuthToken = method.authToken,
                    ),
                    trial = trial
                )
            }
            is PaymentInteractor.Method.Sbp.Anonymous -> {
                // As with anonymous cards, the trial is dropped for anonymous SBP payments.
                sbpAnonymousTransactionProcessor.process(
                    collector = collector,
                    paymentUrl = paymentUrl,
                    data = SbpAnonymousTransactionProcessor.Data,
                    trial = null
                )
            }
            is PaymentInteractor.Method.Split.AuthorizedWithCard -> {
                // error throws IllegalStateException, which the catch in processTransaction turns
                // into an Error state with TransactionError.Other.
                error("Cannot process fullpayment with split")
            }
        }
    }

    private suspend fun processSplitPaymentFlow(
        collector: FlowCollector<TransactionState>,
        split: PaymentInteractor.Method.Split,
        trial: PaymentInteractor.PlusTrial?,
        paymentUrl: String
    ) {
        // AuthorizedWithCard is the only Split variant handled, and it passes the plan, card and
        // token to the split processor together.
        when (split) {
            is PaymentInteractor.Method.Split.AuthorizedWithCard -> {
                splitTransactionProcessor.process(
                    collector = collector,
                    paymentUrl = paymentUrl,
                    data = SplitTransactionProcessor.Data(
                        splitPlan = split.splitPlan,
                        userCard = split.userCard,
                        oAuthToken = split.oAuthToken,
                    ),
                    trial = trial
                )
            }
        }
    }

    private fun buildAdditionalParams(splitPayment: Boolean): JSONObject {
        // The result holds a single boolean key, split_payment.
        return JSONObject().apply {
            put("split_payment", splitPayment)
        }
    }

    private fun PaymentInteractor.Method.toMetricaPaymentMethod(): EventPaymentProcess.PaymentMethod  {
        // A split payment is counted as CARD in the funnel, the same as a direct card payment.
        return when (this) {
            is PaymentInteractor.Method.Card -> EventPaymentProcess.PaymentMethod.CARD
            is PaymentInteractor.Method.Sbp -> EventPaymentProcess.PaymentMethod.SBP
            is PaymentInteractor.Method.Split.AuthorizedWithCard -> EventPaymentProcess.PaymentMethod.CARD
        }
    }
}
