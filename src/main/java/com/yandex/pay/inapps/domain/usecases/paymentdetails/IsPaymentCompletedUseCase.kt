/*
 * Asks the pay API for an order's payment-URL meta info on the IO dispatcher. It reports whether
 * the last transaction status is SUCCESS.
 */
package com.yandex.pay.inapps.domain.usecases.paymentdetails

import com.yandex.pay.inapps.core.mvi.usecases.UseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.redirect.PaymentUrlMetaInfoDto
import com.yandex.pay.inapps.core.network.models.redirect.SimplifiedPaymentStatus
import com.yandex.pay.inapps.core.network.request.redirect.GetPaymentUrlMetaInfoRequest
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class IsPaymentCompletedUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val api: YPayApi,
) : UseCase<String, Boolean>(coroutineDispatchers.io) {

    override suspend fun run(orderId: String): Boolean {
        val orderStatusRequest = GetPaymentUrlMetaInfoRequest(
            paymentUrlRequestDto = PaymentUrlMetaInfoDto(
                orderId = orderId,
            ),
        )

        val orderStatusResponse = api.getPaymentUrlMetaInfo(orderStatusRequest)

        // A failed call, a missing status or any status other than SUCCESS all return false, so
        // false means only that success was not confirmed.
        return orderStatusResponse.getOrNull()?.lastTransactionStatus == SimplifiedPaymentStatus.SUCCESS
    }
}
