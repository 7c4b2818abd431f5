/*
 * Resolves a payment url to the merchant it belongs to, along with the full payment url and order
 * token that the backend sends back. The url from the params is the only field put in the request.
 * The pay API call returns a Result, and a successful DTO is mapped into the domain response.
 */
package com.yandex.pay.inapps.base.network.usecases.url

import com.yandex.pay.inapps.base.api.MerchantId
import com.yandex.pay.inapps.base.core.models.merchant.MerchantIdRequestParams
import com.yandex.pay.inapps.base.core.models.merchant.MerchantIdRequestResponse
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.GetMerchantIdByUrlRequestDto
import com.yandex.pay.inapps.core.network.models.GetMerchantIdResponseDto
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

/**
 * Backend use case for retrieving [MerchantId] from a url.
 */
internal class BackendGetMerchantIdByUrlUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val payApi: YPayApi
) : BackendUseCase<MerchantIdRequestParams, GetMerchantIdByUrlRequestDto, GetMerchantIdResponseDto, MerchantIdRequestResponse>(dispatchers) {

    override fun transformRequest(params: MerchantIdRequestParams): GetMerchantIdByUrlRequestDto {
        return GetMerchantIdByUrlRequestDto(params.url)
    }

    /**
     * The raw merchant id is wrapped in the MerchantId type here, while the full payment url and
     * order token are passed through unchanged, in the constructor's order.
     */
    override fun transformResponse(response: GetMerchantIdResponseDto): MerchantIdRequestResponse {
        return MerchantIdRequestResponse(
            MerchantId(response.merchantId),
            response.fullPaymentUrl,
            response.orderToken
        )
    }

    /**
     * The API's Result is returned as is, so this use case does not map failures.
     */
    override suspend fun performRequest(dto: GetMerchantIdByUrlRequestDto): Result<GetMerchantIdResponseDto> {
        return payApi.getMerchantIdByUrl(dto)
    }
}
