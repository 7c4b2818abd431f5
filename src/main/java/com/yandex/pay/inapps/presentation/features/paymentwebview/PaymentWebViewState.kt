package com.yandex.pay.inapps.presentation.features.paymentwebview

/**
 * Progress of the payment web view: the progress bar shows until the payment page is loading.
 */
internal sealed interface PaymentWebViewState {

    object Initial : PaymentWebViewState

    object WaitForRedirectID : PaymentWebViewState

    object WaitForPaymentResult : PaymentWebViewState
}
