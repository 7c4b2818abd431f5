/*
 * Asks the backend to resend the split-payment confirmation code for a transaction and yields the
 * operation id from the reply. It follows the same chain from params to request to response as the
 * check use case, but its input is just the transaction id, with no code.
 */
package com.yandex.pay.inapps.base.network.usecases.tfacodechallenge.split

import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.split.SplitResendTfaCodeRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendSplitResendTfaCodeUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
) : BackendUseCase<TransactionId, SplitResendTfaCodeRequest, TfaCodeChallengeResponseDto, OperationId>(dispatchers) {

    /**
     * The transaction id is the entire input, so the request is built from it alone.
     */
    override fun transformRequest(params: TransactionId): SplitResendTfaCodeRequest =
        SplitResendTfaCodeRequest(params)

    override suspend fun performRequest(request: SplitResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto> =
        api.resendSplitTfaCode(request)

    /**
     * The reply has the same DTO type as the check call, and only its operation id is returned.
     */
    override fun transformResponse(response: TfaCodeChallengeResponseDto): OperationId =
        response.operationId
}
