/*
 * Runs an anonymous SBP payment by loading order details from the payment URL without an OAuth
 * token, optionally collecting a billing email, starting a V2 transaction and then polling its
 * status. Each polled status is mapped to a TransactionState and emitted to the caller's
 * collector. Bank choice is a handshake: on a token request, the processor emits a state that
 * carries a bridge, then suspends until a bank arrives on the bridge's flow. The chosen bank is
 * kept in selectedBank and becomes the payment method in both error and success states.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.base.core.models.bankselector.NewSbpBankSelectionBridge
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Transaction processor for anonymous payments via SBP.
 */
internal class SbpAnonymousTransactionProcessor @Inject constructor(
    config: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val startTransactionUseCase: StartTransactionUseCase,
    private val pollTransactionUseCase: PollTransactionUseCase,
    private val metrica: Metrica,
) : TransactionProcessor<SbpAnonymousTransactionProcessor.Data>(
    config = config,
    getCashbackUseCase = getCashbackUseCase,
    authFacade = authFacade,
    getBillingEmailUseCase = getBillingEmailUseCase,
) {

    /**
     * Written by startTransaction and waitBankSelection and read while building result states, so
     * it is volatile. Null means no bank has been chosen yet for the current transaction.
     */
    @Volatile
    private var selectedBank: AvailablePaymentsBank? = null

    private val paymentMethodType: PaymentMethodType = PaymentMethodType.SBP

    override suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        data: Data,
        trial: PaymentInteractor.PlusTrial?
    ) {
        // Polling needs the transaction id, so the start must finish first; a failed start throws
        // here and polling never begins.
        val transactionDetails = startTransaction(collector, paymentUrl, trial)

        pollTransaction(collector, transactionDetails)
    }

    private suspend fun startTransaction(
        collector: FlowCollector<TransactionState>,
        url: String,
        plusTrial: PaymentInteractor.PlusTrial?,
    ): TransactionData {
        // If the repository yields no data, awaitOrElse calls error, so this throws
        // IllegalStateException with NULL_DETAILS_ERROR_MESSAGE.
        val details = getOrderByUrlDetails(url)
        val billingEmail = if (details.isEmailRequired()) {
            // The flow is anonymous, so no OAuth token is passed even when an email is required.
            processBillingEmail(collector, oAuthToken = null)
        } else {
            null
        }

        // Cleared before each start so a bank from an earlier run is neither reused nor reported
        // as this payment's method.
        selectedBank = null
        // Uses Sbp with a null id and the SBP payment method type; getOrThrow rethrows any failure
        // to the caller of process.
        val transaction = startTransactionUseCase.execute(
            params = TransactionParams.V2(
                details.checkoutOrderId,
                TransactionParams.Id.Sbp(null),
                browserData,
                "",
                null,
                false,
                null,
                null,
                details.isPrepayment,
                billingEmail,
                true,
                true,
                null,
                true,
                paymentMethodType,
                null,
            ),
        ).getOrThrow()

        return TransactionData(transaction = transaction, order = details, plusTrial = plusTrial)
    }

    private suspend fun pollTransaction(
        collector: FlowCollector<TransactionState>,
        data: TransactionData
    ) {
        // One bridge is created per poll and shared by every token request in it, so the UI always
        // answers through the same object.
        val newSbpBankSelectionBridge = NewSbpBankSelectionBridge()

        // onEach handles every status, including errors, which are emitted but do not stop polling
        // themselves. Collection stops at the first Authorized status, and if the flow ends
        // without one, firstOrNull yields null.
        pollTransactionUseCase
            .execute(PollTransactionParams.V2(data.transaction.transactionId, null))
            .onEach { status ->
                when (status) {
                    is TransactionStateDto.NewSbpTokenRequest ->
                        waitBankSelection(
                            collector = collector,
                            bridge = newSbpBankSelectionBridge,
                            data = status,
                        )
                    is TransactionStateDto.ThreeDSChallenge ->
                        collector.emit(handle3DSChallenge(status.challengeUrl, emptyList()))
                    is TransactionStateDto.Error -> {
                        // selectedBank is still null when the error comes before a bank is chosen,
                        // and then the error state carries no payment method.
                        val state = getAndSaveErrorState(
                            error = status.error.toTransactionError(),
                            details = data.order,
                            paymentMethod = selectedBank?.toSbpPaymentMethod(),
                            plan = null,
                            plusTrial = data.plusTrial,
                        )
                        collector.emit(state)
                        // The error state is emitted to the collector before the error is reported
                        // to metrics.
                        metrica.sendError(error = state.exception.toRtmError())
                    }
                    else -> collector.emit(
                        status.toTransactionState(
                            orderAmount = data.order.cart.total,
                            currencyCode = data.order.currencyCode.name
                        )
                    )
                }
            }
            .filterIsInstance<TransactionStateDto.Authorized>()
            .firstOrNull()
            .also {
                // also is inline, so this return leaves pollTransaction and no success state is
                // emitted when no Authorized status arrived.
                if (it == null) return
            }

        // Reached only after an Authorized status, with the bank chosen during polling as the
        // payment method.
        val state = getAndSaveSuccessState(
            details = data.order,
            paymentMethod = selectedBank?.toSbpPaymentMethod(),
            plan = null,
            plusTrial = data.plusTrial,
        )
        collector.emit(state)
    }

    private suspend fun waitBankSelection(
        collector: FlowCollector<TransactionState>,
        bridge: NewSbpBankSelectionBridge,
        data: TransactionStateDto.NewSbpTokenRequest,
    ) {
        // Once a bank is chosen, later token requests only show loading rather than prompting the
        // user again.
        if (selectedBank != null) {
            collector.emit(getSbpLoading())
            return
        }
        // The QR URL, purchase token and bridge let the UI respond. Because onEach runs
        // sequentially, first() below also pauses polling until a bank is chosen.
        collector.emit(
            TransactionState.NewSbpTokenRequest(
                data.qrUrl,
                data.trustPurchaseToken,
                bridge
            )
        )
        // Wait for bank selection
        selectedBank = bridge.bankSelectionFlow.first()
        collector.emit(getSbpLoading())
    }

    /**
     * Builds the lookup key from the URL alone, with no token, matching the anonymous flow.
     */
    private suspend fun getOrderByUrlDetails(url: String): OrderByUrlDetails {
        return orderRepository
            .getData(
                key = OrderByUrlParams(
                    paymentUrl = url,
                    oAuthToken = null,
                ),
            )
            .awaitOrElse { error(NULL_DETAILS_ERROR_MESSAGE) }
    }

    /**
     * A stateless marker used as the processor's data type; process does not read it.
     */
    object Data

    /**
     * Carries what startTransaction produced into pollTransaction: the started transaction, the
     * order details and the optional Plus trial.
     */
    private data class TransactionData(
        val transaction: TransactionDetails,
        val order: OrderByUrlDetails,
        val plusTrial: PaymentInteractor.PlusTrial?,
    )
}
