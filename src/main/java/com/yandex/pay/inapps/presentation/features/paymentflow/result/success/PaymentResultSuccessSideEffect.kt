package com.yandex.pay.inapps.presentation.features.paymentflow.result.success

/**
 * One-off events of the success screen.
 */
internal sealed interface PaymentResultSuccessSideEffect {
    /**
     * The screen is shown: the logo and the title are animated in.
     */
    object ShowSuccessPaymentAnimation : PaymentResultSuccessSideEffect
}
