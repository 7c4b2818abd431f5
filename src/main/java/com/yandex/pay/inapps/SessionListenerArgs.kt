package com.yandex.pay.inapps

import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType

/**
 * A class that contains all the necessary information for API user with processing of payment
 * session.
 *
 * @param selectedPaymentMethods a list of payment methods presented in the payment-sheet. Used to
 * determine from the Bolt UI side, which type of payments are allowed.
 */
data class SessionListenerArgs(
    val selectedPaymentMethods: List<PaymentMethodType> = listOf(PaymentMethodType.CARD)
)
