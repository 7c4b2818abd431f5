/*
 * Carries out a payment with the SPLIT method in two steps: it starts a transaction for the order
 * behind a payment URL, then follows that transaction until it reaches a final state.
 * startTransaction loads the order, collects a billing email if the order requires one, binds the
 * session and starts the transaction, then packs the results into TransactionData. pollTransaction
 * combines the backend polling flow with the post messages that a JavaScript bridge receives from
 * the challenge page, and emits TransactionState values to the caller's collector. A final verdict
 * is emitted and then ends polling by cancelling the current coroutine context, and that
 * cancellation is caught at the poll call.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.inapps.base.core.models.split.SplitPlanConstructor
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.inapps.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.network.models.transaction.PollTransactionParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.network.serializer.Serializer
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.utils.ext.awaitOrElse
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor.PlusTrial
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionDetails
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.models.toRtmError
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.postmessages.SplitPostMessageJavascriptInterface
import com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.SplitPostMessage
import com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.toErrorReasonCode
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.PollTransactionUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTransactionUseCase
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan

import java.util.concurrent.CancellationException

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.last
import kotlin.coroutines.coroutineContext
import javax.inject.Inject

/**
 * Transaction processor for the split flow; config, cashback, auth and billing-email dependencies
 * go only to the base class, whose helpers (processBillingEmail, browserData, handle3DSChallenge,
 * the getAndSave* state builders) this class relies on.
 */
internal class SplitTransactionProcessor @Inject constructor(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val sessionBindingUseCase: SessionBindingUseCase,
    private val startTransactionUseCase: StartTransactionUseCase,
    private val pollTransactionUseCase: PollTransactionUseCase,
    private val serializer: Serializer,
    private val metrica: Metrica,
) : TransactionProcessor<SplitTransactionProcessor.Data>(
    config, getCashbackUseCase, authFacade, getBillingEmailUseCase,
) {

    /**
     * Fixed method sent with session binding, so the backend binds the order to split payment
     * regardless of the card chosen.
     */
    private val paymentMethodType: PaymentMethodType = PaymentMethodType.SPLIT

    /**
     * Polling needs the transaction id that startTransaction returns, so the two calls must run in
     * this order; any exception thrown while starting propagates out of process.
     */
    override suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        data: Data,
        trial: PlusTrial?
    ) {
        val transactionData = startTransaction(collector, paymentUrl, data, trial)
        pollTransaction(collector, transactionData)
    }

    private suspend fun startTransaction(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        data: Data,
        plusTrial: PlusTrial?
    ): TransactionData {
        val oAuthToken = data.oAuthToken
        val splitPlan = data.splitPlan
        val userCard = data.userCard

        // Order details are looked up by payment URL with the user's token; if they cannot be
        // obtained, the fallback lambda calls error(), which throws IllegalStateException and
        // aborts the payment before any binding or transaction call.
        val order = orderDetailsRepository.getData(
            OrderByUrlParams(
                paymentUrl,
                oAuthToken,
            )
        ).awaitOrElse {
            error(NULL_DETAILS_ERROR_MESSAGE)
        }

        // Only orders that require an email go through processBillingEmail; for the rest, null is
        // passed into the transaction parameters.
        val email = if (order.isEmailRequired()) {
            processBillingEmail(collector, oAuthToken)
        } else {
            null
        }

        // Session binding must succeed before the transaction starts; getOrThrow rethrows a failed
        // result, so no transaction is created for an unbound session.
        sessionBindingUseCase.execute(
            SessionBindingParams(
                checkoutOrderId = order.checkoutOrderId,
                paymentMethod = paymentMethodType,
                discountSlugList = order.extractDiscountSlugs(),
            )
        ).getOrThrow()

        // Arguments are positional in TransactionParams.V1: the card is referenced by its id, the
        // split plan by its constructorId wrapped in SplitPlanConstructor, and the order's
        // prepayment flag and the optional email are passed through.
        val transaction = startTransactionUseCase.execute(
            TransactionParams.V1(
                order.checkoutOrderId,
                TransactionParams.Id.Card(userCard.id),
                browserData,
                "",
                SplitPlanConstructor(splitPlan.constructorId.value),
                false,
                null,
                null,
                order.isPrepayment,
                email,
                true,
                false,
                oAuthToken,
            )
        ).getOrThrow()
        // Bundles the started transaction with the order, card, plan, token and trial so polling
        // and state building need no further lookups.
        return TransactionData(
            transaction = transaction,
            oAuthToken = oAuthToken,
            order = order,
            userCard = userCard,
            splitPlan = splitPlan,
            plusTrial = plusTrial,
        )
    }

    private suspend fun pollTransaction(
        collector: FlowCollector<TransactionState>,
        data: TransactionData,
    ) {
        // A new bridge is made for each poll; it is handed to the 3DS challenge screen, and its
        // splitMessageFlow carries that page's messages back into the combine below.
        val javascriptInterface = SplitPostMessageJavascriptInterface(serializer)
        try {
            // combine calls the lambda again with the latest value of each flow whenever either
            // one emits; last() keeps collecting until the flows end or the context is cancelled.
            pollTransactionUseCase.execute(
                PollTransactionParams.V1(
                    transactionId = data.transaction.transactionId,
                    oAuthToken = data.oAuthToken
                )
            ).combine(javascriptInterface.splitMessageFlow) { transactionState, splitMessage ->
                when (splitMessage?.type) {
                    // A SUCCESS message from the page does not end the payment by itself; the
                    // backend state decides, and it is re-checked on every new poll result.
                    SplitPostMessage.Type.SUCCESS -> waitFinishSplitBackendPolling(
                        collector,
                        transactionState,
                        data.order,
                        data.userCard,
                        data.splitPlan,
                        data.plusTrial,
                    )
                    // REPAYMENT and FAIL_SCORING both end as a non-repeatable acquiring error,
                    // carrying a bare Throwable as the exception, after which polling is
                    // cancelled.
                    SplitPostMessage.Type.REPAYMENT, SplitPostMessage.Type.FAIL_SCORING -> {
                        collector.emit(
                            getAndSaveErrorState(
                                error = TransactionError.ErrorReasonCode(
                                    exception = Throwable(),
                                    reasonCode = TransactionError.ErrorReasonCode.Code.TRANSACTION_ACQUIRING_ERROR,
                                    canRepeatPayment = false,
                                ),
                                details = data.order,
                                paymentMethod = data.userCard,
                                plan = data.splitPlan,
                                plusTrial = data.plusTrial,
                            )
                        )
                        coroutineContext.cancel()
                    }
                    SplitPostMessage.Type.CANCELLED -> {
                        // When the cancel message carries an errorType, it is mapped to a reason
                        // code with order context; without one, the generic cancelled state is
                        // used.
                        val errorState = splitMessage.payload?.errorType?.let { errorType ->
                            getAndSaveErrorState(
                                errorType.toErrorReasonCode(),
                                data.order,
                                data.userCard,
                                data.splitPlan,
                                data.plusTrial,
                            )
                        } ?: getAndSaveCancelledErrorState()
                        collector.emit(errorState)
                        coroutineContext.cancel()
                    }
                    else -> {
                        // With no message yet (null) or an unmatched type, the backend state alone
                        // drives what the user sees.
                        processSplitBackendPolling(
                            collector,
                            transactionState,
                            javascriptInterface,
                            data.order,
                            data.userCard,
                            data.splitPlan,
                            data.plusTrial,
                        )
                    }
                }
            }.last()
        } catch (e: CancellationException) {
            // Polling ends by cancelling its own context once a final state is emitted.
        }
    }

    /**
     * Runs after the page reported success: Authorized yields a success state and cancels polling,
     * an Error yields an error state that is also reported to metrica before cancelling, and any
     * other state keeps showing the finishing spinner.
     */
    private suspend fun waitFinishSplitBackendPolling(
        collector: FlowCollector<TransactionState>,
        transactionState: TransactionStateDto,
        order: OrderByUrlDetails,
        userCard: UserCard,
        splitPlan: SplitPlan,
        plusTrial: PlusTrial?,
    ) {
        if (transactionState == TransactionStateDto.Authorized) {
            collector.emit(
                getAndSaveSuccessState(
                    details = order,
                    paymentMethod = userCard,
                    plan = splitPlan,
                    plusTrial = plusTrial,
                )
            )
            coroutineContext.cancel()
        } else if (transactionState is TransactionStateDto.Error) {
            val errorState = getAndSaveErrorState(
                error = transactionState.error.toTransactionError(),
                details = order,
                paymentMethod = userCard,
                plan = splitPlan,
                plusTrial = plusTrial,
            )
            collector.emit(errorState)
            // The RTM error is derived from the exception of the error state just built, so the
            // report matches what was emitted.
            metrica.sendError(errorState.exception.toRtmError())
            coroutineContext.cancel()
        } else {
            // Loading shows the finish-payment title and loading subtitle; the false flag is
            // passed as is.
            collector.emit(
                TransactionState.Loading(
                    R.string.ypay_finish_payment,
                    R.string.ypay_loading_subtitle,
                    false,
                )
            )
        }
    }

    /**
     * Maps backend state while the page has sent no verdict; unlike waitFinishSplitBackendPolling,
     * none of these branches cancel, so polling keeps running after Authorized or Error.
     */
    private suspend fun processSplitBackendPolling(
        collector: FlowCollector<TransactionState>,
        transactionState: TransactionStateDto,
        javascriptInterface: SplitPostMessageJavascriptInterface,
        order: OrderByUrlDetails,
        userCard: UserCard,
        splitPlan: SplitPlan,
        plusTrial: PlusTrial?,
    ) {
        // The challenge state passes the bridge along so the opened page can post split messages
        // back into this poll.
        if (transactionState is TransactionStateDto.ThreeDSChallenge) {
            collector.emit(
                handle3DSChallenge(
                    challengeUrl = transactionState.challengeUrl,
                    postMessageJavascriptInterfaces = listOf(javascriptInterface),
                )
            )
        } else if (transactionState == TransactionStateDto.Authorized) {
            collector.emit(
                getAndSaveSuccessState(
                    details = order,
                    paymentMethod = userCard,
                    plan = splitPlan,
                    plusTrial = plusTrial,
                )
            )
        } else if (transactionState is TransactionStateDto.Error) {
            collector.emit(
                getAndSaveErrorState(
                    error = transactionState.error.toTransactionError(),
                    details = order,
                    paymentMethod = userCard,
                    plan = splitPlan,
                    plusTrial = plusTrial,
                )
            )
        } else {
            // Remaining states are converted with the cart total and the currency code name, for
            // example a 1500 total in RUB for a loading screen that shows the amount.
            collector.emit(
                transactionState.toTransactionState(order.cart.total, order.currencyCode.name)
            )
        }
    }

    /**
     * Caller input: the chosen split plan, the card to charge and the token used for every backend
     * call.
     */
    data class Data(
        val splitPlan: SplitPlan,
        val userCard: UserCard,
        val oAuthToken: OAuthToken,
    )

    /**
     * Internal hand-off from startTransaction to pollTransaction; plusTrial stays nullable and is
     * passed unchanged to every state builder.
     */
    private data class TransactionData(
        val transaction: TransactionDetails,
        val oAuthToken: OAuthToken,
        val order: OrderByUrlDetails,
        val userCard: UserCard,
        val splitPlan: SplitPlan,
        val plusTrial: PlusTrial?
    )
}
