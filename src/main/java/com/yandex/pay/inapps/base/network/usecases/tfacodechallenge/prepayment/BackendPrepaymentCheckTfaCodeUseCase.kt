/*
 * Submits a prepayment two-factor code for a transaction and reduces the backend reply to its
 * operation id. transformRequest builds the request value that performRequest hands to the pay
 * API, and transformResponse maps the response DTO to the OperationId the caller receives.
 */
package com.yandex.pay.inapps.base.network.usecases.tfacodechallenge.prepayment

import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeParams
import com.yandex.pay.inapps.core.network.models.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequestDto
import com.yandex.pay.inapps.core.network.request.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendPrepaymentCheckTfaCodeUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi
) : BackendUseCase<PrepaymentCheckTfaCodeParams, PrepaymentCheckTfaCodeRequest, TfaCodeChallengeResponseDto, OperationId>(dispatchers) {

    override fun transformRequest(params: PrepaymentCheckTfaCodeParams): PrepaymentCheckTfaCodeRequest {
        // The transaction id is kept outside the DTO, while the entered code goes into the request
        // body.
        return PrepaymentCheckTfaCodeRequest(
            transactionId = params.transactionId,
            requestBody = PrepaymentCheckTfaCodeRequestDto(
                tfaCode = params.code
            ),
        )
    }

    override suspend fun performRequest(request: PrepaymentCheckTfaCodeRequest): Result<TfaCodeChallengeResponseDto> {
        // The API's Result is returned as is, with no retry or error mapping here.
        return api.checkPrepaymentTfaCode(request)
    }

    override fun transformResponse(response: TfaCodeChallengeResponseDto): OperationId {
        // Any other response fields are dropped at this step.
        return response.operationId
     }
}
