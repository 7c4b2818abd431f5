/*
 * Submits a split-payment confirmation code for a transaction and yields the operation id the
 * backend returns. The base use case's type parameters fix the chain: the params become a request,
 * the request goes to the pay API, and the returned DTO is reduced to its operation id.
 */
package com.yandex.pay.inapps.base.network.usecases.tfacodechallenge.split

import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequestDto
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.split.SplitCheckTfaCodeParams
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.split.SplitCheckTfaCodeRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendSplitCheckTfaCodeUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi
) : BackendUseCase<SplitCheckTfaCodeParams, SplitCheckTfaCodeRequest, TfaCodeChallengeResponseDto, OperationId>(dispatchers) {

    /**
     * The code is wrapped in the prepayment request DTO, so the split check sends the same body
     * type as prepayment, and the transaction id is passed as a separate argument.
     */
    override fun transformRequest(params: SplitCheckTfaCodeParams): SplitCheckTfaCodeRequest =
        SplitCheckTfaCodeRequest(
            params.transactionId,
            PrepaymentCheckTfaCodeRequestDto(params.code)
        )

    override suspend fun performRequest(request: SplitCheckTfaCodeRequest): Result<TfaCodeChallengeResponseDto> =
        api.checkSplitTfaCode(request)

    /**
     * Only the operation id is kept, and nothing else from the response reaches the caller.
     */
    override fun transformResponse(response: TfaCodeChallengeResponseDto): OperationId =
        response.operationId
}
