/*
 * Models the result of GetSuccessPaymentDetailsUseCase as either a Success that carries the order
 * and merchant details or an Empty case.
 */
package com.yandex.pay.inapps.domain.usecases.paymentdetails

import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.base.api.Metadata
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.base.core.models.renderdetails.Cart
import com.yandex.pay.inapps.core.network.models.PaymentMethod

internal sealed interface SuccessPaymentDetailsResponse {

    data class Success(
        val orderId: OrderId,
        val currencyCode: CurrencyCode,
        val merchantName: String,
        val cart: Cart,
        val paymentMethod: PaymentMethod?,
        val isPrepayment: Boolean,
        val metadata: Metadata?,
    ) : SuccessPaymentDetailsResponse

    /**
     * A singleton with no fields, returned whenever the order lookup gives null.
     */
    object Empty : SuccessPaymentDetailsResponse
}
