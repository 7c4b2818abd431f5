/*
 * Models the stages of a payment transaction as domain states and converts network DTOs into them,
 * filling in values the DTOs do not carry. A TransactionStateDto goes through toTransactionState,
 * and its error branch is converted by toTransactionErrorDto's toTransactionError before being
 * wrapped in TransactionState.Error. A TransactionError can then be turned into an RtmError, with
 * a text tag per error kind, for analytics. Nested TransactionData groups order, cart, merchant
 * and payment-method details that an Error state may carry.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.models

import androidx.annotation.StringRes
import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.api.Metadata
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.base.core.models.bankselector.NewSbpBankSelectionBridge
import com.yandex.pay.inapps.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.inapps.base.core.models.cashback.SingleCashback
import com.yandex.pay.inapps.base.core.models.contacts.BillingEmailBridge
import com.yandex.pay.inapps.base.core.models.discounts.Discounts
import com.yandex.pay.inapps.base.core.models.renderdetails.Cart
import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.core.network.models.phone.Phone
import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.feature.splitview.model.SplitPlan
import com.yandex.pay.inapps.feature.webview.api.models.WebViewCookie
import com.yandex.pay.inapps.feature.webview.api.postmessages.PostMessageJavascriptInterface
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData

/**
 * Sealed, so each `when` over states in this module must handle every variant listed here.
 */
internal sealed interface TransactionState {

    object NotStarted : TransactionState

    object Initial : TransactionState

    /**
     * The defaults give the standard processing title and subtitle with back navigation allowed,
     * which is what a converted DTO Loading always receives.
     */
    data class Loading(
        @StringRes val titleTextId: Int = R.string.ypay_processing_payment,
        @StringRes val subTitleTextId: Int = R.string.ypay_loading_subtitle,
        val isBackButtonEnabled: Boolean = true
    ) : TransactionState

    data class BillingEmailRequest(
        val billingEmailBridge: BillingEmailBridge
    ) : TransactionState

    /**
     * orderAmount and currencyCode do not come from the network DTO; the caller of
     * toTransactionState supplies them.
     */
    data class AddNewCardChallenge(
        val isCardBindAvailable: Boolean,
        val purchaseToken: String,
        val orderAmount: FinancialAmount,
        val currencyCode: String,
    ) : TransactionState

    data class Fingerprinting(
        private val url: String
    ) : TransactionState

    /**
     * Headers, cookies and JavaScript interfaces default to empty, and conversion from a DTO sets
     * only challengeUrl.
     */
    data class ThreeDSChallenge(
        val challengeUrl: String,
        val headers: Map<String, String> = mapOf(),
        val cookies: List<WebViewCookie> = listOf(),
        val postMessageJavascriptInterfaces: List<PostMessageJavascriptInterface> = listOf()
    ) : TransactionState

    /**
     * phone and secondsToRetry are nullable and copied from the DTO as they are, so consumers must
     * handle their absence.
     */
    data class TfaCodeChallenge(
        val transactionId: TransactionId,
        val phone: Phone?,
        val retryBudget: Int,
        val submitBudget: Int,
        val secondsToRetry: Int?
    ) : TransactionState

    /**
     * bankSelectionBridge is null when the state is built from a DTO.
     */
    data class NewSbpTokenRequest(
        val qrUrl: String,
        private val trustPurchaseToken: String?,
        val bankSelectionBridge: NewSbpBankSelectionBridge?
    ) : TransactionState

    object Authorized : TransactionState

    /**
     * transactionData is optional and stays null when the error comes from toTransactionState.
     */
    data class Error(
        val exception: TransactionError,
        private val transactionData: TransactionData? = null
    ) : TransactionState

    data class Success(
        val successData: PaymentResultSuccessData
    ) : TransactionState

    data class TransactionData(
        val currencyCode: CurrencyCode,
        val orderId: OrderId,
        val cart: Cart,
        val merchantData: MerchantData,
        val metadata: Metadata?,
        val userPaymentMethod: UserPaymentMethod?,
        val cashback: SingleCashback?,
        val splitPlan: SplitPlan?,
        val splitDiscount: Discounts.DiscountMethod?,
        val isPrepayment: Boolean,
        val isToggleEnable: Boolean?
    )
}

/**
 * In the ErrorReasonCode branch the smart cast makes toRtmError resolve to the more specific
 * extension below, so the call does not recurse. The other two kinds get fixed tags.
 */
internal fun TransactionError.toRtmError(): RtmError = when (this) {
    is TransactionError.ErrorReasonCode -> toRtmError()
    is TransactionError.ErrorNetworkConnection -> RtmError.Transaction(
        e = cause,
        transactionParams = "ErrorNetworkConnection",
    )
    is TransactionError.Other -> RtmError.Transaction(
        e = cause,
        transactionParams = "UnknownException",
    )
}

/**
 * Embeds the enum name in the tag, for example ORDER_EXPIRED_ERROR gives
 * "TransactionPollingError=ORDER_EXPIRED_ERROR".
 */
internal fun TransactionError.ErrorReasonCode.toRtmError(): RtmError =
    RtmError.Transaction(
        e = cause,
        transactionParams = "TransactionPollingError=${reasonCode.name}"
    )

/**
 * The when covers every DTO subtype and returns one state per case. orderAmount and currencyCode
 * are used only for AddNewCardChallenge.
 */
internal fun TransactionStateDto.toTransactionState(
    orderAmount: FinancialAmount,
    currencyCode: String,
) = when (val it = this) {
    is TransactionStateDto.Initial -> TransactionState.Initial
    // Matched by equality rather than `is`, and mapped to Loading with its default texts.
    TransactionStateDto.Loading -> TransactionState.Loading()
    is TransactionStateDto.Error -> TransactionState.Error(it.error.toTransactionError())
    TransactionStateDto.Authorized -> TransactionState.Authorized
    is TransactionStateDto.ThreeDSChallenge -> TransactionState.ThreeDSChallenge(
        challengeUrl = it.challengeUrl,
    )
    is TransactionStateDto.TfaCodeChallenge -> TransactionState.TfaCodeChallenge(
        transactionId = it.transactionId,
        phone = it.phone,
        retryBudget = it.retryBudget,
        submitBudget = it.submitBudget,
        secondsToRetry = it.secondsToRetry,
    )
    is TransactionStateDto.Fingerprinting -> TransactionState.Fingerprinting(
        url = it.url,
    )
    is TransactionStateDto.NewSbpTokenRequest -> TransactionState.NewSbpTokenRequest(
        qrUrl = it.qrUrl,
        trustPurchaseToken = it.trustPurchaseToken,
        bankSelectionBridge = null,
    )
    is TransactionStateDto.AddNewCardChallenge -> TransactionState.AddNewCardChallenge(
        isCardBindAvailable = it.isCardBindAvailable,
        purchaseToken = it.purchaseToken,
        orderAmount = orderAmount,
        currencyCode = currencyCode,
    )
}

/**
 * Keeps the DTO exception and maps each DTO error kind to the TransactionError kind of the same
 * name.
 */
internal fun TransactionErrorDto.toTransactionError() = when (val it = this) {
    is TransactionErrorDto.Other -> TransactionError.Other(
        exception = it.exception,
    )
    is TransactionErrorDto.ErrorNetworkConnection -> TransactionError.ErrorNetworkConnection(
        exception = it.exception,
    )
    is TransactionErrorDto.ErrorReasonCode -> {
        // toTransactionErrorCode is resolved inside the scope of Code, so it is only reachable
        // through this `with` block.
        val errorCode = with(TransactionError.ErrorReasonCode.Code) { it.reasonCode.toTransactionErrorCode() }
        // This is true unless the code is one of the five expired, TTL-reached, not-found or
        // refunded order codes. For example, REFUNDED gives false and any unlisted code gives
        // true.
        val shouldNavigateBack = errorCode !in listOf(
            TransactionError.ErrorReasonCode.Code.ORDER_EXPIRED_ERROR,
            TransactionError.ErrorReasonCode.Code.ORDER_TTL_REACHED,
            TransactionError.ErrorReasonCode.Code.ORDER_NOT_FOUND_ERROR,
            TransactionError.ErrorReasonCode.Code.REFUNDED,
            TransactionError.ErrorReasonCode.Code.PARTIALLY_REFUNDED,
        )
        // The flag computed above is passed as canRepeatPayment.
        TransactionError.ErrorReasonCode(
            exception = it.exception,
            reasonCode = errorCode,
            canRepeatPayment = shouldNavigateBack,
        )
    }
}
