/*
 * Holds an order's details as one immutable value, with nullable parts such as the payment method,
 * metadata and discounts, and derives the discount slugs that apply to it.
 */
package com.yandex.pay.inapps.base.core.models.order

import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.base.api.Metadata
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.base.core.models.discounts.Discounts
import com.yandex.pay.inapps.base.core.models.renderdetails.Cart
import com.yandex.pay.inapps.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.inapps.core.network.models.PaymentMethod
import com.yandex.pay.inapps.core.network.models.order.CheckoutOrderId
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType

internal data class OrderByUrlDetails(
    val orderId: OrderId,
    val paymentMethod: PaymentMethod?,
    val checkoutOrderId: CheckoutOrderId,
    val currencyCode: CurrencyCode,
    val cart: Cart,
    val metadata: Metadata?,
    val requiredFields: RequiredFields,
    val availablePaymentMethods: Set<PaymentMethodType>,
    val anonymousPaymentMethods: Set<PaymentMethodType>,
    val discounts: Discounts?,
    val isPrepayment: Boolean,
    val preselectedConstructor: String?,
) {

    /**
     * Yields at most one slug, taken from the split discount; the list is empty when discounts,
     * discount methods or the split discount is null.
     */
    fun extractDiscountSlugs(): List<DiscountSlug> = listOfNotNull(
        discounts?.discountMethods?.splitDiscount?.slug
    )
}
