/*
 * Runs a full SBP payment and reports its progress as TransactionState values on the caller's
 * FlowCollector. The flow loads the order by payment URL, asks for a billing email if the order
 * needs one, binds the session to SBP, resolves an optional saved SBP token and starts the
 * transaction. It then polls the transaction. Polled states are turned into UI states, and polling
 * stops at the first Authorized state. The selectedBank field links the two phases: it is cleared
 * before each start, set when the user picks a bank, and read when building the final error or
 * success state.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.base.core.models.bankselector.NewSbpBankSelectionBridge
import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import javax.inject.Inject

/**
 * Constructor parameters without val are only passed on to the base TransactionProcessor. The
 * private properties are used directly by this processor.
 */
@Suppress("LongParameterList", "LWC_LIGHT_WEIGHT_CLASSES")
internal class SbpFullPaymentTransactionProcessor @Inject constructor(
    baseConfig: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    authFacade: IAuthFacade,
    getBillingEmailUseCase: GetBillingEmailUseCase,
    private val orderRepository: OrderDetailsRepository,
    private val sessionBindingUseCase: SessionBindingUseCase,
    private val startTransactionUseCase: StartTransactionUseCase,
    private val pollTransactionUseCase: PollTransactionUseCase,
    private val metrica: Metrica,
    private val userPaymentMethodsRepository: UserPaymentMethodsRepository,
) :
    TransactionProcessor<SbpFullPaymentTransactionProcessor.Data>(
        config = baseConfig,
        getCashbackUseCase = getCashbackUseCase,
        authFacade = authFacade,
        getBillingEmailUseCase = getBillingEmailUseCase,
    ) {

    /**
     * Input for one payment run. A null userSbpTokenId skips loading payment methods and sends a
     * null token id in the SBP transaction parameters.
     */
    data class Data(
        val userSbpTokenId: UserSbpToken.Id?,
        val oAuthToken: OAuthToken,
    )

    /**
     * Fixed to SBP and sent with the session binding request.
     */
    private val paymentMethodType: PaymentMethodType = PaymentMethodType.SBP

    @Volatile
    private var selectedBank: AvailablePaymentsBank? = null

    /**
     * Polling starts only after startTransaction returns. Any exception thrown while starting
     * leaves process without polling anything.
     */
    override suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        data: Data,
        trial: PaymentInteractor.PlusTrial?,
    ) {
        val transaction = startTransaction(
            flowCollector = collector,
            paymentUrl = paymentUrl,
            data = data,
            trial = trial,
        )

        pollTransaction(collector, transaction)
    }

    private suspend fun startTransaction(
        flowCollector: FlowCollector<TransactionState>,
        paymentUrl: String,
        data: Data,
        trial: PaymentInteractor.PlusTrial?,
    ): TransactionData {
        // awaitOrElse turns a failed order load into an IllegalStateException with
        // NULL_DETAILS_ERROR_MESSAGE, so no later step runs.
        val oAuthToken = data.oAuthToken
        val details = orderRepository
            .getData(OrderByUrlParams(paymentUrl, oAuthToken))
            .awaitOrElse {
                error(NULL_DETAILS_ERROR_MESSAGE)
            }

        // processBillingEmail receives the collector and is called only when the order requires an
        // email. Otherwise null is passed on as the billing email.
        val billingEmail = if (details.isEmailRequired()) {
            processBillingEmail(flowCollector, oAuthToken)
        } else {
            null
        }

        // Cleared before every run. A bank left over from an earlier payment would make
        // waitBankSelection skip the bank prompt.
        selectedBank = null

        // getOrThrow rethrows a failed binding, so no transaction is started without a bound SBP
        // session.
        sessionBindingUseCase.execute(
            params = SessionBindingParams(
                checkoutOrderId = details.checkoutOrderId,
                paymentMethod = paymentMethodType,
                discountSlugList = details.extractDiscountSlugs(),
            ),
        ).getOrThrow()

        // Runs only when a token id was given. It loads the user's payment methods and returns the
        // SBP token with an equal id. For example, if the loaded list has no token with that id,
        // error throws an IllegalStateException instead of paying without a token.
        val token = data.userSbpTokenId?.let { id ->
            userPaymentMethodsRepository
                .getData(oAuthToken)
                .awaitOrElse { error("SbpFullPaymentTransactionProcessor: User token was not loaded") }
                .userSbpTokens
                .find { it.id == id }
                ?: error("SbpFullPaymentTransactionProcessor: User token not found in list")
        }

        // Only the order id, SBP token id, browserData, the trial toggle, the billing email and
        // the OAuth token vary here. The other positional arguments are constants. getOrThrow
        // propagates a failed start.
        val transactionDetails = startTransactionUseCase
            .execute(
                TransactionParams.V1(
                    details.checkoutOrderId,
                    TransactionParams.Id.Sbp(
                        userSbpTokenId = token?.id?.value,
                    ),
                    browserData,
                    "",
                    null,
                    false,
                    null,
                    trial?.isToggleAccepted,
                    false,
                    billingEmail,
                    false,
                    false,
                    oAuthToken,
                ),
            )
            .getOrThrow()

        // Bundles everything pollTransaction and the final states need, so the poll phase does not
        // reload the order.
        return TransactionData(
            transaction = transactionDetails,
            oAuthToken = oAuthToken,
            order = details,
            plusTrial = trial,
        )
    }

    /**
     * Each polled DTO is handled in onEach. transform then passes on only Authorized states, and
     * firstOrNull stops collecting at the first one. If the poll flow ends without Authorized, no
     * success state is emitted.
     */
    private suspend fun pollTransaction(
        flowCollector: FlowCollector<TransactionState>,
        data: TransactionData,
    ) {
        // One bridge is created per poll and reused for every bank selection request in it.
        val sbpBankSelectionBridge = NewSbpBankSelectionBridge()

        pollTransactionUseCase
            .execute(
                PollTransactionParams.V1(
                    transactionId = data.transaction.transactionId,
                    oAuthToken = data.oAuthToken,
                ),
            )
            .onEach { state ->
                when (state) {
                    is TransactionStateDto.NewSbpTokenRequest -> {
                        // Suspends this onEach step, so the next polled state is not handled until
                        // the user has picked a bank.
                        waitBankSelection(
                            flowCollector = flowCollector,
                            sbpBankSelectionBridge = sbpBankSelectionBridge,
                            transactionStateDto = state,
                        )
                    }
                    is TransactionStateDto.ThreeDSChallenge -> {
                        // The SBP 3DS challenge is raised with no post-message interfaces.
                        flowCollector.emit(
                            handle3DSChallenge(
                                challengeUrl = state.challengeUrl,
                                postMessageJavascriptInterfaces = emptyList(),
                            ),
                        )
                    }
                    is TransactionStateDto.Error -> {
                        // Builds the error state with the chosen bank, or null if none was picked.
                        // The state is emitted before it is reported to metrica. This branch does
                        // not stop collection itself.
                        state.error.toTransactionError().let {
                            val errorState =
                                getAndSaveErrorState(
                                    error = it,
                                    details = data.order,
                                    paymentMethod = selectedBank?.toSbpPaymentMethod(),
                                    plan = null,
                                    plusTrial = data.plusTrial,
                                )
                            flowCollector.emit(errorState)
                            metrica.sendError(errorState.exception.toRtmError())
                        }
                    }
                    else -> {
                        // Any other state is mapped using the order's cart total and the name of
                        // its currency code.
                        flowCollector.emit(
                            state.toTransactionState(
                                data.order.cart.total,
                                data.order.currencyCode.name,
                            ),
                        )
                    }
                }
            }
            .transform { if (it is TransactionStateDto.Authorized) emit(it) }
            .firstOrNull()?.let {
                // Reached only after an Authorized state. The payment method is null if no bank
                // was ever selected.
                val successState = getAndSaveSuccessState(
                    details = data.order,
                    paymentMethod = selectedBank?.toSbpPaymentMethod(),
                    plan = null,
                    plusTrial = data.plusTrial,
                )
                flowCollector.emit(successState)
            }
    }

    /**
     * Either asks the user for a bank and waits for the choice, or shows the SBP loading state.
     */
    private suspend fun waitBankSelection(
        flowCollector: FlowCollector<TransactionState>,
        sbpBankSelectionBridge: NewSbpBankSelectionBridge,
        transactionStateDto: TransactionStateDto.NewSbpTokenRequest,
    ) {
        // A bank is already chosen, so a repeated token request only shows loading and does not
        // prompt again.
        if (selectedBank != null) {
            flowCollector.emit(getSbpLoading())
            return
        }
        // Gives the UI the QR URL, the purchase token and the bridge through which the chosen bank
        // comes back.
        flowCollector.emit(
            TransactionState.NewSbpTokenRequest(
                qrUrl = transactionStateDto.qrUrl,
                trustPurchaseToken = transactionStateDto.trustPurchaseToken,
                bankSelectionBridge = sbpBankSelectionBridge,
            ),
        )
        // first() suspends until the bridge's bankSelectionFlow yields a bank, and then keeps it
        // for the rest of the run.
        selectedBank = sbpBankSelectionBridge.bankSelectionFlow.first()
        flowCollector.emit(getSbpLoading())
    }

    /**
     * Bundles the started transaction with the order, OAuth token and trial passed from the start
     * phase to the poll phase.
     */
    private data class TransactionData(
        val transaction: TransactionDetails,
        val oAuthToken: OAuthToken,
        val order: OrderByUrlDetails,
        val plusTrial: PaymentInteractor.PlusTrial?,
    )
}
