/*
 * Builds the details of a successful payment on the IO dispatcher. It loads the order for a
 * payment URL through OrderDetailsRepository and then joins the order's fields with the merchant's
 * name into a Success response. It returns Empty when no order comes back, so callers get a value
 * rather than an error for a missing order.
 */
package com.yandex.pay.inapps.domain.usecases.paymentdetails

import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.mvi.usecases.UseCase
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import javax.inject.Inject

internal class GetSuccessPaymentDetailsUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val merchantData: MerchantData,
    private val authFacade: IAuthFacade,
) : UseCase<String, SuccessPaymentDetailsResponse>(coroutineDispatchers.io) {

    /**
     * Loading through OrderDetailsRepository also makes the loaded order's required fields the
     * current ones when the network use case succeeds.
     */
    override suspend fun run(paymentUrl: String): SuccessPaymentDetailsResponse {
        // The order is looked up by payment URL with the current OAuth token.
        val orderDetails = orderDetailsRepository.getData(
            key = OrderByUrlParams(
                paymentUrl = paymentUrl,
                oAuthToken = authFacade.oAuthToken,
            ),
        ).awaitOrNull()

        // Any null from awaitOrNull, whatever its cause, ends in Empty.
        return if (orderDetails != null) {
            // Only the merchant name comes from MerchantData rather than the order, and
            // paymentMethod and metadata pass through even when null.
            SuccessPaymentDetailsResponse.Success(
                orderId = orderDetails.orderId,
                currencyCode = orderDetails.currencyCode,
                merchantName = merchantData.name.value,
                cart = orderDetails.cart,
                paymentMethod = orderDetails.paymentMethod,
                isPrepayment = orderDetails.isPrepayment,
                metadata = orderDetails.metadata,
            )
        } else {
            SuccessPaymentDetailsResponse.Empty
        }
    }
}
