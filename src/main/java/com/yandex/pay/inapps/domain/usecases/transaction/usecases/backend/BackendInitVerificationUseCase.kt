/*
 * Maps domain tokenization params to a request for the init-verification call on MobilePaymentApi,
 * then maps its response back to a domain result. The four generic arguments of BackendUseCase
 * chain the three overrides. transformRequest builds the request params, performRequest sends
 * them, and transformResponse reads the response DTO type. Credentials pass through unchanged,
 * except that oAuthToken is unwrapped to its value.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend

import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.mobpayment.MobilePaymentApi
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationRequestDto
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationRequestParams
import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationResponseDto
import com.yandex.pay.inapps.core.network.request.cardbinding.InitPaymentTokenizationRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.tokenization.InitPaymentTokenizationDataResponse
import javax.inject.Inject

/** Init verification  UseCase */
internal class BackendInitVerificationUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val frontbackApi: MobilePaymentApi,
) : BackendUseCase<
        InitPaymentTokenizationDataParams,
        InitPaymentTokenizationRequestParams,
        InitPaymentTokenizationResponseDto,
        InitPaymentTokenizationDataResponse>(dispatchers) {

    override fun transformRequest(params: InitPaymentTokenizationDataParams): InitPaymentTokenizationRequestParams =
        with(params) {
            // purchaseToken is the only field put into the request body DTO. serviceToken, uid and
            // oAuthToken stay beside it in the params so that performRequest can send them
            // separately.
            InitPaymentTokenizationRequestParams(
                serviceToken = serviceToken,
                dto = InitPaymentTokenizationRequestDto(purchaseToken = purchaseToken),
                uid = uid,
                oAuthToken = oAuthToken,
            )
        }

    /**
     * A null oAuthToken goes through the safe call as null; otherwise only its value is sent.
     */
    override suspend fun performRequest(params: InitPaymentTokenizationRequestParams) =
        frontbackApi.initVerification(
            InitPaymentTokenizationRequest(
                serviceToken = params.serviceToken,
                initPaymentTokenizationRequestDto = params.dto,
                uid = params.uid,
                oAuthToken = params.oAuthToken?.value,
            )
        )

    /**
     * Flattens tokenizationContext into the domain result by copying uid, op, opId and loginId.
     * Any other field of the response is dropped.
     */
    override fun transformResponse(response: InitPaymentTokenizationResponseDto) =
        InitPaymentTokenizationDataResponse(
            uid = response.tokenizationContext.uid,
            op = response.tokenizationContext.op,
            opId = response.tokenizationContext.opId,
            loginId = response.tokenizationContext.loginId
        )
}
