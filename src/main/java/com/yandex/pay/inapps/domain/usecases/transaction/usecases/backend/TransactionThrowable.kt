/*
 * Maps network failures from a transaction call to a TransactionStateDto.Error, sorting them into
 * connectivity errors, reason-coded errors and generic Other errors. The public function handles
 * transport-level cases itself and hands API errors to a private extension that inspects their
 * details.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend

import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.transaction.TransactionErrorDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionStateDto
import com.yandex.pay.inapps.core.network.response.error.BadRequestError
import com.yandex.pay.inapps.core.network.response.error.ContactValidationError
import com.yandex.pay.inapps.core.network.response.error.OrderExpiredError

/**
 * Missing network, OkHttp failures and empty bodies all count as connection problems. A bad HTTP
 * code counts as Other. Every branch keeps the original throwable inside the error.
 */
internal fun transactionErrorMapNetworkThrowable(throwable: NetworkException) = when (throwable) {
    is NetworkException.MissingNetworkException,
    is NetworkException.OkHttpCommonException,
    is NetworkException.EmptyBodyException ->
        TransactionStateDto.Error(TransactionErrorDto.ErrorNetworkConnection(throwable))
    is NetworkException.BadCodeException ->
        TransactionStateDto.Error(TransactionErrorDto.Other(throwable))
    is NetworkException.YPayApiException -> throwable.toTransactionStateDto()
}

/**
 * Only OrderExpiredError gets a specific reason code, ORDER_TTL_REACHED. Bad-request and
 * contact-validation details both fall back to Other.
 */
private fun NetworkException.YPayApiException.toTransactionStateDto() = when (this.details) {
    is OrderExpiredError ->
        TransactionStateDto.Error(TransactionErrorDto.ErrorReasonCode(
            this,
            TransactionErrorDto.ErrorReasonCode.Code.ORDER_TTL_REACHED
        ))
    is BadRequestError,
    is ContactValidationError ->
        TransactionStateDto.Error(TransactionErrorDto.Other(this))
}
