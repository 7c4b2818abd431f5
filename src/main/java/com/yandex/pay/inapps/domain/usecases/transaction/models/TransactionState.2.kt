package com.yandex.pay.inapps.domain.usecases.transaction.models

import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto

fun TransactionError.toRtmError(): RtmError = when (this) {
    is TransactionError.ErrorReasonCode -> toRtmError()
    is TransactionError.ErrorNetworkConnection -> RtmError.Transaction(
        cause = cause,
        message = "ErrorNetworkConnection",
    )
    is TransactionError.Other -> RtmError.Transaction(
        cause = cause,
        message = "UnknownException",
    )
}

fun TransactionError.ErrorReasonCode.toRtmError(): RtmError =
    RtmError.Transaction(
        cause = cause,
        message = "TransactionPollingError=${reasonCode.name}"
    )

fun TransactionStateDto.toTransactionState(
    orderAmount: FinancialAmount,
    currencyCode: String,
) = when (val it = this) {
    is TransactionStateDto.Initial -> TransactionState.Initial
    // A new Loading instance is created on every mapping, unlike the Initial and Authorized
    // objects.
    TransactionStateDto.Loading -> TransactionState.Loading()
    is TransactionStateDto.Error -> TransactionState.Error(it.error.toTransactionError())
    TransactionStateDto.Authorized -> TransactionState.Authorized
    is TransactionStateDto.ThreeDSChallenge -> TransactionState.ThreeDSChallenge(
        challengeUrl = it.challengeUrl,
    )
    is TransactionStateDto.TfaCodeChallenge -> TransactionState.TfaCodeChallenge(
        transactionId = it.transactionId,
        phoneNumberMask = it.phone,
        retryBudget = it.retryBudget,
        submitBudget = it.submitBudget,
        secondsToRetry = it.secondsToRetry,
    )
    is TransactionStateDto.Fingerprinting -> TransactionState.Fingerprinting(
        acsUrl = it.url,
    )
    is TransactionStateDto.NewSbpTokenRequest -> TransactionState.NewSbpTokenRequest(
        qrUrl = it.qrUrl,
        trustPurchaseToken = it.trustPurchaseToken,
        sbpBanks = null,
    )
    is TransactionStateDto.AddNewCardChallenge -> TransactionState.AddNewCardChallenge(
        isCardBindAvailable = it.isCardBindAvailable,
        purchaseToken = it.purchaseToken,
        orderAmount = orderAmount,
        currencyCode = currencyCode,
    )
}

fun TransactionErrorDto.toTransactionError() = when (val it = this) {
    is TransactionErrorDto.Other -> TransactionError.Other(
        cause = it.exception,
    )
    is TransactionErrorDto.ErrorNetworkConnection -> TransactionError.ErrorNetworkConnection(
        cause = it.exception,
    )
    is TransactionErrorDto.ErrorReasonCode -> {
        val errorCode = TransactionError.ErrorReasonCode.Code.toTransactionErrorCode(it.reasonCode)
        // shouldNavigateBack is false only for expired, TTL-reached, not-found and refunded
        // orders. Every other code, including any code added later, navigates back.
        val shouldNavigateBack = errorCode !in listOf(
            TransactionError.ErrorReasonCode.Code.ORDER_EXPIRED_ERROR,
            TransactionError.ErrorReasonCode.Code.ORDER_TTL_REACHED,
            TransactionError.ErrorReasonCode.Code.ORDER_NOT_FOUND_ERROR,
            TransactionError.ErrorReasonCode.Code.REFUNDED,
            TransactionError.ErrorReasonCode.Code.PARTIALLY_REFUNDED,
        )
        TransactionError.ErrorReasonCode(
            cause = it.exception,
            reasonCode = errorCode,
            shouldNavigateBack = shouldNavigateBack,
        )
    }
}
