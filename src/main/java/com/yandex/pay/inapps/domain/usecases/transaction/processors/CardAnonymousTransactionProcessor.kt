/*
 * Runs an anonymous card payment for an order found by its payment URL, reporting progress through
 * a FlowCollector of TransactionState. It loads the order, asks for a billing email when the order
 * needs one, and starts a transaction. It then polls that transaction and emits a state for each
 * poll result. Starting must finish before polling, because polling needs the transaction id and
 * the order details, which travel in a private TransactionData holder. Building error and success
 * states is left to the TransactionProcessor base class.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.network.models.transaction.PollTransactionParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.utils.ext.awaitOrElse
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor.PlusTrial
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionDetails
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.models.toRtmError
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.PollTransactionUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.StartTransactionUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Only the order repository, the start and poll use cases and metrica are kept as fields; the
 * other dependencies go straight to the base class.
 */
internal class CardAnonymousTransactionProcessor @Inject constructor(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val startTransactionUseCase: StartTransactionUseCase,
    private val pollTransactionUseCase: PollTransactionUseCase,
    private val metrica: Metrica,
) : TransactionProcessor<CardAnonymousTransactionProcessor.Data>(
    config = config,
    getCashbackUseCase = getCashbackUseCase,
    authFacade = authFacade,
    getBillingEmailUseCase = getBillingEmailUseCase,
) {

    /**
     * Payload type for the base processor's type parameter; it carries no fields.
     */
    object Data

    @Suppress("UnusedPrivateMember")
    public override suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        data: Data,
        trial: PlusTrial?,
    ) {
        // Any exception thrown while starting escapes process before any polling or success state
        // happens.
        val transactionData = startTransaction(collector, paymentUrl, trial)
        pollTransaction(collector, transactionData)
    }

    private suspend fun startTransaction(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        plusTrial: PlusTrial?
    ): TransactionData {
        val searchParams = OrderByUrlParams(paymentUrl, null)
        // If the repository yields no order details, the fallback calls error, which throws
        // IllegalStateException, so no transaction is started.
        val order = orderRepository.getData(searchParams).awaitOrElse {
            error(NULL_DETAILS_ERROR_MESSAGE)
        }

        // processBillingEmail receives the collector, so it can emit its own states before the
        // transaction starts.
        val billingEmail = if (order.isEmailRequired()) {
            processBillingEmail(collector, null)
        } else {
            null
        }

        // getOrThrow turns a failed start into an exception thrown out of process, so
        // pollTransaction is never reached.
        val transactionResult = startTransactionUseCase.execute(
            TransactionParams.V2(
                order.checkoutOrderId,
                TransactionParams.Id.Card(null),
                browserData,
                "",
                null,
                false,
                null,
                null,
                order.isPrepayment,
                billingEmail,
                true,
                true,
                null,
                true,
                PaymentMethodType.CARD,
                null,
            ),
        ).getOrThrow()

        return TransactionData(transactionResult, order, plusTrial)
    }

    private suspend fun pollTransaction(
        collector: FlowCollector<TransactionState>,
        data: TransactionData,
    ) {
        // Error and 3DS challenge results emit their own state and skip the generic mapping below;
        // every other result is mapped using the order total and currency. For example, the
        // sequence Pending, ThreeDSChallenge, Authorized emits a mapped Pending state, a challenge
        // state, a mapped Authorized state, and then the success state.
        pollTransactionUseCase.execute(
            PollTransactionParams.V2(data.transaction.transactionId, null),
        ).onEach { transactionState ->
            when (transactionState) {
                is TransactionStateDto.Error -> {
                    val transactionError = transactionState.error.toTransactionError()
                    val errorState = getAndSaveErrorState(
                        transactionError,
                        data.order,
                        null,
                        null,
                        data.plusTrial,
                    )
                    // The error is reported to metrica before it reaches the collector.
                    metrica.sendError(errorState.exception.toRtmError())
                    collector.emit(errorState)
                    return@onEach
                }

                is TransactionStateDto.ThreeDSChallenge -> {
                    collector.emit(handle3DSChallenge(transactionState.challengeUrl, emptyList()))
                    return@onEach
                }

                else -> Unit
            }

            // firstOrNull stops collecting at the first Authorized result, which ends polling. If
            // the poll flow completes without one, the method returns and no success state is
            // emitted.
            collector.emit(
                transactionState.toTransactionState(
                    orderAmount = data.order.cart.total,
                    currencyCode = data.order.currencyCode.name,
                ),
            )
        }.filterIsInstance<TransactionStateDto.Authorized>().firstOrNull() ?: return

        // This is reached only after an Authorized result has been seen and emitted.
        val successState = getAndSaveSuccessState(
            data.order,
            null,
            null,
            data.plusTrial,
        )

        collector.emit(successState)
    }

    /**
     * Carries what startTransaction produced into pollTransaction.
     */
    private data class TransactionData(
        val transaction: TransactionDetails,
        val order: OrderByUrlDetails,
        val plusTrial: PlusTrial?,
    )
}
