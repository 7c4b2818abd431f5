/*
 * Lets callers start a payment with a method and URL, and stop it.
 */
package com.yandex.pay.inapps.presentation.main

import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor

internal interface GlobalPaymentLauncher {

  fun launchPayment(method: PaymentInteractor.Method, paymentUrl: String)

  fun stopPayment()
}
