/*
 * Runs a card payment for an order looked up by its payment URL and reports progress as
 * TransactionState values into the caller's FlowCollector. process calls startTransaction first.
 * That step resolves the chosen card, loads the order, asks for a billing email when needed, binds
 * the session and starts the transaction. The TransactionData it returns feeds pollTransaction,
 * which turns each server state into a TransactionState and stops at the first authorized one,
 * then emits a success state. Failures while starting are thrown, not emitted.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.cards.UserCard
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.inapps.base.core.repositories.cards.UserPaymentMethodsRepository
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.inapps.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.network.models.transaction.PollTransactionParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.utils.ext.awaitOrElse
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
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
 * Constructor parameters without val are only passed to the TransactionProcessor base and are not
 * kept by this class.
 */
internal class CardTransactionProcessor @Inject constructor(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val sessionBindingUseCase: SessionBindingUseCase,
    private val startTransactionUseCase: StartTransactionUseCase,
    private val pollTransactionUseCase: PollTransactionUseCase,
    private val metrica: Metrica,
    private val userPaymentMethodsRepository: UserPaymentMethodsRepository,
) : TransactionProcessor<CardTransactionProcessor.Data>(
    config = config,
    getCashbackUseCase = getCashbackUseCase,
    authFacade = authFacade,
    getBillingEmailUseCase = getBillingEmailUseCase,
) {

    /**
     * Holds what polling needs once the transaction exists. userCard is null when no card id was
     * given or the id was not found.
     */
    private data class TransactionData(
        val transaction: TransactionDetails,
        val oAuthToken: OAuthToken,
        val userCard: UserCard?,
        val order: OrderByUrlDetails,
        val plusTrial: PaymentInteractor.PlusTrial?,
    )

    /**
     * Caller input. A null userCardId skips the payment-methods lookup and turns on the flag built
     * from it in the start parameters.
     */
    data class Data(
        val userCardId: CardId?,
        val oAuthToken: OAuthToken,
    )

    /**
     * Sent as the payment method during session binding.
     */
    private val paymentMethodType: PaymentMethodType = PaymentMethodType.CARD

    override suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        data: Data,
        trial: PaymentInteractor.PlusTrial?,
    ) {
        // Polling cannot begin until this returns, because it needs the started transaction's id.
        val transactionData = startTransaction(
            collector = collector,
            paymentUrl = paymentUrl,
            data = data,
            plusTrial = trial,
        )

        pollTransaction(
            collector = collector,
            data = transactionData,
        )
    }

    @Suppress("ThrowsCount")
    private suspend fun startTransaction(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        data: Data,
        plusTrial: PaymentInteractor.PlusTrial?,
    ): TransactionData {
        val authToken = data.oAuthToken
        // payCard is checked first, then the userCards list. An unmatched id is reported to
        // metrica and leaves card null, yet the transaction is still started.
        val card = if (data.userCardId != null) {
            val result = userPaymentMethodsRepository.getData(authToken)
            // A failed payment-methods load rethrows its error and ends process.
            val paymentMethods = result.awaitOrElse { throw it }
            if (paymentMethods.payCard?.id == data.userCardId) {
                paymentMethods.payCard
            } else {
                paymentMethods.userCards
                    .find { it.id == data.userCardId }
                    .also { if (it == null) metrica.reportLogicError("CardTransactionProcessor: Not found card in list") }
            }
        } else {
            null
        }

        val orderResult = orderRepository.getData(
            key = OrderByUrlParams(paymentUrl, authToken),
        )
        // A missing order throws IllegalStateException via error(), so nothing after this runs.
        val order = orderResult.awaitOrElse {
            error(NULL_DETAILS_ERROR_MESSAGE)
        }

        // Only orders that require an email trigger processBillingEmail, which gets the collector
        // and token. Otherwise null is sent.
        val billingEmail = if (order.isEmailRequired()) {
            processBillingEmail(
                collector = collector,
                oAuthToken = authToken,
            )
        } else {
            null
        }

        // Binding must succeed before the start call. getOrThrow aborts the whole process on
        // failure.
        sessionBindingUseCase.execute(
            SessionBindingParams(
                checkoutOrderId = order.checkoutOrderId,
                paymentMethod = paymentMethodType,
                discountSlugList = order.extractDiscountSlugs(),
            )
        ).getOrThrow()

        // cardId comes from the resolved card, not from data, so an id that matched nothing is
        // sent as null. The flag from data.userCardId == null is true only when the caller chose
        // no card.
        val transactionResult = startTransactionUseCase.execute(
            params = TransactionParams.V1(
                order.checkoutOrderId,
                TransactionParams.Id.Card(
                    cardId = card?.id,
                ),
                browserData,
                "",
                null,
                false,
                null,
                plusTrial?.isToggleAccepted,
                false,
                billingEmail,
                false,
                data.userCardId == null,
                authToken,
            )
        )
        // A failed start is thrown here rather than emitted as a state.
        val transaction = transactionResult.getOrThrow()
        return TransactionData(
            transaction = transaction,
            oAuthToken = authToken,
            userCard = card,
            order = order,
            plusTrial = plusTrial,
        )
    }

    private suspend fun pollTransaction(
        collector: FlowCollector<TransactionState>,
        data: TransactionData,
    ) {
        // Polls by the id of the transaction started above, using the same token.
        pollTransactionUseCase.execute(
            params = PollTransactionParams.V1(
                transactionId = data.transaction.transactionId,
                oAuthToken = data.oAuthToken,
            ),
        ).onEach {
            // Server errors become a saved error state built from the order, card and trial, and
            // the state's exception is also sent to metrica.
            val transactionState = if (it is TransactionStateDto.Error) {
                val error = it.error.toTransactionError()
                getAndSaveErrorState(
                    error,
                    data.order,
                    data.userCard,
                    null,
                    data.plusTrial,
                ).also { state ->
                    metrica.sendError(state.exception.toRtmError())
                }
            } else if (it is TransactionStateDto.ThreeDSChallenge) {
                // The challenge URL is passed on with an empty list as the second argument.
                handle3DSChallenge(it.challengeUrl, emptyList())
            } else {
                // All other states are mapped with the order's cart total and the name of its
                // currency code.
                it.toTransactionState(data.order.cart.total, data.order.currencyCode.name)
            }
            // Every polled item emits its mapped state here, including the authorized one, before
            // the filter below sees it.
            collector.emit(transactionState)
        }.filterIsInstance<TransactionStateDto.Authorized>()
            .firstOrNull()?.also {
                val transactionState = getAndSaveSuccessState(
                    data.order,
                    data.userCard,
                    null,
                    data.plusTrial,
                )
                // The success state comes after the authorized item's own mapped state, so the
                // collector receives both.
                collector.emit(transactionState)
            }
    }
}
