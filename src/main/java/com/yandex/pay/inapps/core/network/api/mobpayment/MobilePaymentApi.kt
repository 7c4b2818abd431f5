package com.yandex.pay.inapps.core.network.api.mobpayment

import com.yandex.pay.inapps.core.network.models.frontback.InitPaymentTokenizationResponseDto
import com.yandex.pay.inapps.core.network.models.frontback.SupplyPaymentDataResponseDto
import com.yandex.pay.inapps.core.network.request.cardbinding.InitPaymentTokenizationRequest
import com.yandex.pay.inapps.core.network.request.cardbinding.SupplyPaymentDataRequest

/**
 * Both calls report failure as a Result value, so each caller has to check it.
 */
internal interface MobilePaymentApi {

    /**
     * Payment token verification initiation
     *
     * @return Result object with a response object or failure with exception
     */
    suspend fun initVerification(
        initPaymentTokenizationRequest: InitPaymentTokenizationRequest
    ): Result<InitPaymentTokenizationResponseDto>

    /**
     * @return Result object with a response object or failure with exception
     */
    suspend fun supplyPaymentData(
        supplyPaymentDataRequest: SupplyPaymentDataRequest
    ): Result<SupplyPaymentDataResponseDto>
}
