/*
 * Groups the checkout order id, the payment method type and the discount slugs into one value.
 */
package com.yandex.pay.inapps.base.core.models.sessionbinding

import com.yandex.pay.inapps.base.core.models.order.DiscountSlug
import com.yandex.pay.inapps.core.network.models.order.CheckoutOrderId
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType

/**
 * All three fields are required, and the discount list may be empty but never null.
 */
data class SessionBindingParams(
    val checkoutOrderId: CheckoutOrderId,
    val paymentMethod: PaymentMethodType,
    val discountSlugList: List<DiscountSlug>,
)
