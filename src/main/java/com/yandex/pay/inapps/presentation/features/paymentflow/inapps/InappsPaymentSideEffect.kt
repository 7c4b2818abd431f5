/*
 * Defines the one-off events of the in-app payment screen; the sealed parent lets a when over them
 * be exhaustive.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor

internal sealed interface InappsPaymentSideEffect {

    object StopPaymentProcess : InappsPaymentSideEffect

    data class LaunchPaymentFlow(
        val method: PaymentInteractor.Method,
        val paymentUrl: String,
    ) : InappsPaymentSideEffect

    // Side effects that only concern the screen's views
    interface Ui {

        /**
         * Implements the parent, not Ui, so Ui only groups the name and an is-Ui check never
         * matches this object.
         */
        object ScrollCarouselToStart : InappsPaymentSideEffect

    }

}
