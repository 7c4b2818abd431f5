/*
 * Checks or resends a two-factor code for a transaction, sending each request to either the
 * prepayment use case or the split use case. Both methods first fetch the order details for the
 * current payment URL and OAuth token, then read the order's prepayment flag. If that flag cannot
 * be read, they return a failed Result early. Otherwise they return the chosen use case's Result
 * unchanged.
 */
package com.yandex.pay.inapps.domain.usecases.tfacodechallenge

import com.yandex.pay.inapps.base.api.bolt.PaymentData
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.prepayment.PrepaymentResendTfaCodeUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.split.SplitCheckTfaCodeUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.split.SplitResendTfaCodeUseCase
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeParams
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.split.SplitCheckTfaCodeParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import javax.inject.Inject

internal class TfaCodeChallengeInteractor @Inject constructor(
    private val prepaymentCheckTfaCodeUseCase: PrepaymentCheckTfaCodeUseCase,
    private val prepaymentResendTfaCodeUseCase: PrepaymentResendTfaCodeUseCase,
    private val splitCheckTfaCodeUseCase: SplitCheckTfaCodeUseCase,
    private val splitResendTfaCodeUseCase: SplitResendTfaCodeUseCase,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val paymentUrlData: PaymentData.PaymentUrlFlowData,
    private val authFacade: IAuthFacade
) {

    suspend fun checkCode(transactionId: String, code: String): Result<OperationId> {
        // A null from awaitOrNull and a null isPrepayment end the same way. Both return a failed
        // Result before any use case is called.
        val isPrepayment = orderDetailsRepository.getData(
            key = OrderByUrlParams(
                paymentUrl = paymentUrlData.paymentUrl,
                oAuthToken = authFacade.oAuthToken
            )
        ).awaitOrNull()?.isPrepayment ?: return Result.failure(Exception("isPrepayment is null"))

        // A true flag goes to the prepayment check and false goes to the split check. Both
        // parameter types take the code first and the transactionId second.
        return if (isPrepayment) {
            prepaymentCheckTfaCodeUseCase.execute(
                PrepaymentCheckTfaCodeParams(code, transactionId)
            )
        } else {
            splitCheckTfaCodeUseCase.execute(
                SplitCheckTfaCodeParams(code, transactionId)
            )
        }
    }

    suspend fun resendCode(transactionId: String): Result<OperationId> {
        // Runs the same lookup as checkCode again on every call, so a resend also fails when the
        // order details are missing.
        val isPrepayment = orderDetailsRepository.getData(
            key = OrderByUrlParams(
                paymentUrl = paymentUrlData.paymentUrl,
                oAuthToken = authFacade.oAuthToken
            )
        ).awaitOrNull()?.isPrepayment ?: return Result.failure(Exception("isPrepayment is null"))

        // A resend sends only the wrapped TransactionId, with no code, and uses the same
        // true/false routing as checkCode.
        return if (isPrepayment) {
            prepaymentResendTfaCodeUseCase.execute(TransactionId(transactionId))
        } else {
            splitResendTfaCodeUseCase.execute(TransactionId(transactionId))
        }
    }
}
