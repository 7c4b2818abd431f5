/*
 * Supplies the shared steps that concrete payment processors use inside process, which emits
 * TransactionState values into a flow collector. Helpers build success and error states from the
 * order details, payment method, split plan and trial toggle. Another helper builds a 3DS
 * challenge state that carries a session cookie only when the user is authorized. The billing
 * email comes from the cache, or else from emitting a request and suspending until the user
 * answers. Subclasses also get an SBP loading state and a conversion of a bank entry into an SBP
 * payment method.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.processors

import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.base.core.models.cards.BankLogo
import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.core.models.contacts.BillingEmailBridge
import com.yandex.pay.inapps.base.core.models.contacts.Field
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.models.BrowserData
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan
import com.yandex.pay.inapps.feature.webview.api.models.WebViewCookie
import com.yandex.pay.inapps.feature.webview.api.postmessages.PostMessageJavascriptInterface
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.toPaymentResultSuccessData

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal abstract class TransactionProcessor<PROCESSOR_DATA>(
    private val config: BaseConfig,
    private val getCashbackUseCase: GetCashbackUseCase,
    private val authFacade: IAuthFacade,
    private val getBillingEmailUseCase: GetBillingEmailUseCase
) {
    /**
     * One fixed BrowserData is built per processor instance and is publicly readable, so every
     * subclass sends the same values.
     */
    val browserData = BrowserData(
        1000,
        1000,
        1000,
        1000,
        -180,
        30,
        "ru",
        false
    )

    /**
     * Runs one payment from its payment URL, emitting its states into the collector.
     */
    abstract suspend fun process(
        collector: FlowCollector<TransactionState>,
        paymentUrl: String,
        data: PROCESSOR_DATA,
        trial: PaymentInteractor.PlusTrial?,
    )

    /**
     * Builds the same TransactionData as getAndSaveErrorState and then converts it with
     * toPaymentResultSuccessData. Cashback is looked up only when a payment method is present, so
     * a null method yields null cashback.
     */
    protected suspend fun getAndSaveSuccessState(
        details: OrderByUrlDetails,
        paymentMethod: UserPaymentMethod?,
        plan: SplitPlan?,
        plusTrial: PaymentInteractor.PlusTrial?
    ): TransactionState.Success {
        return TransactionState.Success(
            successData = TransactionState.TransactionData(
                currencyCode = details.currencyCode,
                orderId = details.orderId,
                cart = details.cart,
                merchantData = config.merchantData,
                userPaymentMethod = paymentMethod,
                metadata = details.metadata,
                cashback = paymentMethod?.let { getCashbackUseCase.execute(it) },
                splitPlan = plan,
                splitDiscount = details.discounts?.discountMethods?.splitDiscount,
                isPrepayment = details.isPrepayment,
                isToggleEnable = plusTrial?.isToggleAccepted
            ).toPaymentResultSuccessData()
        )
    }

    /**
     * A cancellation is reported as a repeatable THREEDS_ERROR. Unlike the other
     * builders, it carries no transaction data.
     */
    protected fun getAndSaveCancelledErrorState(): TransactionState.Error {
        return TransactionState.Error(
            exception = TransactionError.ErrorReasonCode(
                exception = Throwable(),
                reasonCode = TransactionError.ErrorReasonCode.Code.THREEDS_ERROR,
                canRepeatPayment = true,
            )
        )
    }

    /**
     * Mirrors the success builder field for field, but keeps TransactionData unconverted and pairs
     * it with the given error. Keep both builders in step when adding a field.
     */
    protected suspend fun getAndSaveErrorState(
        error: TransactionError,
        details: OrderByUrlDetails,
        paymentMethod: UserPaymentMethod?,
        plan: SplitPlan?,
        plusTrial: PaymentInteractor.PlusTrial?
    ): TransactionState.Error {
        return TransactionState.Error(
            exception = error,
            transactionData = TransactionState.TransactionData(
                currencyCode = details.currencyCode,
                orderId = details.orderId,
                cart = details.cart,
                merchantData = config.merchantData,
                userPaymentMethod = paymentMethod,
                metadata = details.metadata,
                cashback = paymentMethod?.let { getCashbackUseCase.execute(it) },
                splitPlan = plan,
                splitDiscount = details.discounts?.discountMethods?.splitDiscount,
                isPrepayment = details.isPrepayment,
                isToggleEnable = plusTrial?.isToggleAccepted
            )
        )
    }

    protected fun handle3DSChallenge(
        challengeUrl: String,
        postMessageJavascriptInterfaces: List<PostMessageJavascriptInterface>,
    ): TransactionState {
        // Read once into a local so that the Authorized type check and the token access see the
        // same state.
        val currentAuthorization = authFacade.currentAuthorization
        // When authorized, the OAuth token is sent as a Session_id cookie scoped to the challenge
        // URL. Otherwise the challenge opens with no cookies. Headers are always empty.
        val cookies = if (currentAuthorization is AuthorizationState.Authorized) {
            listOf(
                WebViewCookie(challengeUrl, "Session_id=OAuth ${currentAuthorization.token.value}"),
            )
        } else {
            emptyList()
        }
        return TransactionState.ThreeDSChallenge(
            challengeUrl = challengeUrl,
            headers = mapOf(),
            cookies = cookies,
            postMessageJavascriptInterfaces = postMessageJavascriptInterfaces,
        )
    }

    // Uses the stored billing email if available, otherwise asks the user for it.
    protected suspend fun processBillingEmail(
        collector: FlowCollector<TransactionState>,
        oAuthToken: OAuthToken?,
    ): String? {
        // With a null token the cache is skipped, so the user is always asked.
        val emailInCache = oAuthToken?.let { getBillingEmailUseCase.execute(it) }
        // Created before the emit so that the same bridge instance is handed out in the request
        // and then awaited.
        val emailRequest = BillingEmailBridge()
        return emailInCache ?: run {
            // The request is emitted before suspending on first(), which returns the first email
            // pushed into this bridge's flow.
            collector.emit(TransactionState.BillingEmailRequest(emailRequest))
            emailRequest.billingEmailFlow.first()
        }
    }

    /**
     * Decides from the order's required billing fields alone; other contact requirements are not
     * consulted.
     */
    protected fun OrderByUrlDetails.isEmailRequired(): Boolean {
        return requiredFields.billingFields.contains(Field.EMAIL)
    }

    /**
     * SBP waiting state with bank-answer texts and back navigation left enabled.
     */
    protected fun getSbpLoading(): TransactionState.Loading {
        return TransactionState.Loading(
            titleTextId = R.string.ypay_wait_answer_from_bank,
            subTitleTextId = R.string.ypay_payment_suspend_wait_little,
            isBackButtonEnabled = true,
        )
    }

    /**
     * Builds an SBP method from a bank entry rather than from a saved token. The id and the second
     * field are blank; the member id, both names and the issuer come from data; and the logo wraps
     * bankLogo with a null first value.
     */
    protected fun AvailablePaymentsBank.toSbpPaymentMethod(): UserSbpToken {
        return UserSbpToken(
            UserSbpToken.Id(""),
            "",
            UserSbpToken.MemberId(data.memberId.id),
            UserSbpToken.BankName(data.memberName, data.memberNameRus),
            data.issuerBank,
            BankLogo(null, bankLogo),
        )
    }

    companion object {
        /**
         * Message text for order details that arrive as null, kept in the companion so subclasses
         * can reuse it.
         */
        protected val NULL_DETAILS_ERROR_MESSAGE = "Got null instead of OrderByUrlDetails"
    }
}
