/*
 * Drives the login onboarding screen. It sends shown and cancelled analytics events and starts
 * authorization through AuthFeature. On success it routes to the payment screen taken from the
 * injected destinations map, waiting first until the fragment reports it is resumed. Back closes
 * the whole flow through FinishPaymentHandler.
 */
package com.yandex.pay.inapps.presentation.features.onboarding

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.auth.api.BaseLoginViewModel
import com.yandex.pay.inapps.feature.auth.api.metricaEvents.EventUnauthorizedOnboarding
import com.yandex.pay.inapps.feature.auth.api.model.AuthorizationFlowEvent
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.FinishPaymentHandler
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class LoginOnBoardingViewModel @AssistedInject internal constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val authFeature: AuthFeature,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val metrica: Metrica,
    private val finishPaymentHandler: FinishPaymentHandler,
) : BaseLoginViewModel<LoginOnBoardingUiState, LoginOnBoardingUiEvents>(
    storeConfig = storeConfig,
    router = router,
    initState = LoginOnBoardingUiState.Initial,
    metrica = metrica,
    authFeature = authFeature,
) {
    /**
     * Dagger generates this factory, which supplies the SavedStateHandle; every other constructor
     * dependency comes from the graph.
     */
    @AssistedFactory
    interface Factory :
        IViewModelFactory.ISavedStateHandleViewModelFactory<LoginOnBoardingViewModel>

    /**
     * Starts false and changes only through onFragmentResumed and onFragmentPaused.
     */
    private val isFragmentResumed = MutableStateFlow(false)

    fun onFragmentResumed() {
        isFragmentResumed.tryEmit(true)
    }

    fun onFragmentPaused() {
        isFragmentResumed.tryEmit(false)
    }

    override fun startLogin(source: String) = intent {
        // Only the first authorization event is used; if the flow completes without emitting,
        // first() throws NoSuchElementException.
        val result = authFeature.startAuth().first()

        when (result) {
            AuthorizationFlowEvent.Cancelled -> {
                // do nothing
            }

            is AuthorizationFlowEvent.Succeeded -> {
                // Suspends until the flag is true. A StateFlow never completes, so this waits for
                // the next onFragmentResumed instead of returning null, and navigation is never
                // issued while the fragment is paused.
                isFragmentResumed.firstOrNull { it == true }

                // The destinations map must hold an entry keyed by PaymentFeature, because a
                // missing entry makes this cast of null throw.
                val paymentFeature = destinations[PaymentFeature::class.java] as PaymentFeature
                router.navToScreen(paymentFeature.createPaymentRoute())
            }
        }
    }

    override fun onBackPressed() {
        // закрываем весь флоу
        finishPaymentHandler.finish()
        // The cancel event is sent only after the flow has been told to finish.
        metrica.send(EventUnauthorizedOnboarding.Cancelled)
    }

    fun onScreenShow() {
        metrica.send(EventUnauthorizedOnboarding.Shown)
    }
}
