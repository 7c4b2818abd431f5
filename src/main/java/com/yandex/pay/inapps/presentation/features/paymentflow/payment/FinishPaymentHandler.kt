/*
 * Ends the payment flow in a fixed order: it resets the payment interactor, sends one metrica
 * event chosen by the result type, then finishes the fullscreen router with that result. The
 * result comes either from the result repository or from the caller.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.payment

import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.metrica.events.PayEvent
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import javax.inject.Inject

internal class FinishPaymentHandler @Inject constructor(
    private val router: FullscreenRouter,
    private val metrica: Metrica,
    private val resultRepository: IPaymentResultRepository,
    private val paymentInteractor: PaymentInteractor,
) {

    /**
     * Reports and returns whatever result the repository holds after the interactor reset.
     */
    fun finish() {
        paymentInteractor.reset()
        val result = resultRepository.get()

        // Any result that is not Cancelled, Failure or Success is reported as PayAuth.
        when (result) {
            is YPayResult.Cancelled -> metrica.send(PayEvent.PayCancel)
            is YPayResult.Failure -> metrica.send(PayEvent.PayFailure)
            is YPayResult.Success -> metrica.send(PayEvent.PaySuccess)
            else -> metrica.send(PayEvent.PayAuth)
        }

        // The router gets the result only after the event has been sent.
        router.finish(result)
    }

    /**
     * Runs the same sequence with the caller's result and never reads the repository.
     */
    fun finish(result: YPayResult) {
        paymentInteractor.reset()

        when (result) {
            is YPayResult.Cancelled -> metrica.send(PayEvent.PayCancel)
            is YPayResult.Failure -> metrica.send(PayEvent.PayFailure)
            is YPayResult.Success -> metrica.send(PayEvent.PaySuccess)
            else -> metrica.send(PayEvent.PayAuth)
        }

        router.finish(result)
    }
}
