/*
 * Asks the backend to resend the prepayment two-factor code for a transaction. It follows the same
 * request, call and response steps as the code check, but has no code to send.
 */
package com.yandex.pay.inapps.base.network.usecases.tfacodechallenge.prepayment

import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment.PrepaymentResendTfaCodeRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendPrepaymentResendTfaCodeUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi
) : BackendUseCase<TransactionId, PrepaymentResendTfaCodeRequest, TfaCodeChallengeResponseDto, OperationId>(dispatchers) {

    override fun transformRequest(params: TransactionId): PrepaymentResendTfaCodeRequest {
        // The request is built from the transaction id alone, with no body DTO, unlike the check
        // request.
        return PrepaymentResendTfaCodeRequest(
            transactionId = params
        )
    }

    override suspend fun performRequest(request: PrepaymentResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto> {
        return api.resendPrepaymentTfaCode(request)
    }

    override fun transformResponse(response: TfaCodeChallengeResponseDto): OperationId {
        // The resend reply uses the same response DTO as the check, and only its operation id is
        // passed on.
        return response.operationId
    }
}
