/*
 * Builds the request for supplying new-card payment data, sends it through MobilePaymentApi and
 * turns the reply into domain enums. The class fills the three hooks of BackendUseCase.
 * transformRequest turns SupplyPaymentDataParams into SupplyPaymentDataRequestParams.
 * performRequest packs those into a SupplyPaymentDataRequest and calls the API. transformResponse
 * maps the reply's raw status and message codes onto SupplyPaymentDataResponse. The coroutine
 * dispatchers are only handed to the base class.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend

import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.mobpayment.MobilePaymentApi
import com.yandex.pay.inapps.core.network.models.frontback.SupplyPaymentDataRequestDto
import com.yandex.pay.inapps.core.network.models.frontback.SupplyPaymentDataRequestParams
import com.yandex.pay.inapps.core.network.models.frontback.SupplyPaymentDataResponseDto
import com.yandex.pay.inapps.core.network.request.cardbinding.SupplyPaymentDataRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment.SupplyPaymentDataParams
import com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment.SupplyPaymentDataResponse

import kotlin.Result
import javax.inject.Inject

internal class BackendSupplyPaymentDataUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val frontbackApi: MobilePaymentApi,
) : BackendUseCase<SupplyPaymentDataParams, SupplyPaymentDataRequestParams, SupplyPaymentDataResponseDto, SupplyPaymentDataResponse>(
    dispatchers) {

    override suspend fun performRequest(params: SupplyPaymentDataRequestParams): Result<SupplyPaymentDataResponseDto> {
        // Arguments are positional, so their order must match SupplyPaymentDataRequest's
        // constructor. A null oAuthToken passes null rather than failing, and otherwise only its
        // wrapped value is sent.
        val request = with(params) {
            SupplyPaymentDataRequest(serviceToken, uid, dto, oAuthToken?.value)
        }
        return frontbackApi.supplyPaymentData(request)
    }

    /**
     * The payment method is always "new_card". pmd goes to dataToken and psd goes to cvnToken, so
     * swapping them sends the wrong secrets.
     */
    override fun transformRequest(params: SupplyPaymentDataParams): SupplyPaymentDataRequestParams = with(params) {
        // The wrapper types are unwrapped to raw values here: purchaseToken becomes its value,
        // while oAuthToken stays wrapped until performRequest.
        SupplyPaymentDataRequestParams(
            oAuthToken = oAuthToken,
            serviceToken = serviceToken,
            uid = uid,
            dto = SupplyPaymentDataRequestDto(
                purchaseToken = purchaseToken.value,
                paymentMethodData = SupplyPaymentDataRequestDto.NewCard(
                    method = "new_card",
                    dataToken = tokenizeResult.pmd,
                    cvnToken = tokenizeResult.psd,
                    isBindCard = isCardBindAfterPayment,
                )
            )
        )
    }

    override fun transformResponse(response: SupplyPaymentDataResponseDto): SupplyPaymentDataResponse {
        // Any status code with no matching enum entry becomes UNKNOWN instead of throwing. For
        // example, a status the server adds later still yields a response.
        val status = SupplyPaymentDataResponse.Status.values().firstOrNull {
            it.code == response.status
        } ?: SupplyPaymentDataResponse.Status.UNKNOWN
        // The message code is resolved on its own with the same UNKNOWN fallback, so a known
        // status can come with an UNKNOWN message code.
        val messageCode = SupplyPaymentDataResponse.MessageCode.values().firstOrNull {
            it.code == response.messageCode
        } ?: SupplyPaymentDataResponse.MessageCode.UNKNOWN
        return SupplyPaymentDataResponse(
            status = status,
            messageCode = messageCode,
        )
    }
}
