/*
 * Prepares a fresh payment attempt by marking the form as restarted and clearing the stored
 * payment result. One overload also navigates back to a given screen.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.payment

import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.session.FormIdHolder
import com.yandex.pay.inapps.domain.repositories.paymentresult.IPaymentResultRepository
import javax.inject.Inject

internal class RestartPaymentHandler @Inject constructor(
    private val router: FullscreenRouter,
    private val paymentResultRepository: IPaymentResultRepository,
    private val formIdHolder: FormIdHolder,
) {

    fun restart(screenRoute: ScreenRoute) {
        formIdHolder.onFormRestarted()
        paymentResultRepository.resetResult()
        // Navigation runs last, after the old result has been cleared.
        router.backToScreen(screenRoute.route)
    }

    /**
     * Runs the same reset and leaves the router untouched.
     */
    fun restart() {
        formIdHolder.onFormRestarted()
        paymentResultRepository.resetResult()
    }
}
