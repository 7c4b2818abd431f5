/*
 * Runs the 3DS confirmation screen of the payment flow as an MVI view model. From construction it
 * listens to the payment interactor's transaction stream. When a 3DS challenge arrives, it moves
 * the UI state to one that carries the challenge URL, headers, cookies and JavaScript interfaces
 * for the web view. Back navigation sends a stop side effect, restarts the payment and routes to
 * the payment screen. Web view calls are forwarded to the injected provider.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.confirm3ds

import com.yandex.pay.inapps.base.presentation.confirm3ds.Confirm3DsSideEffect
import com.yandex.pay.inapps.base.presentation.confirm3ds.Confirm3DsUiState
import com.yandex.pay.inapps.base.presentation.confirm3ds.Description
import com.yandex.pay.inapps.base.presentation.confirm3ds.State
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory.IEmptyArgsViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.feature.webview.api.WebViewFacadeProvider
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.RestartPaymentHandler
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The screen starts with the confirm-payment label and an Initial UI state, so nothing opens until
 * a challenge is emitted. `destinations` must contain an entry for `PaymentFeature`, because back
 * navigation casts that entry without a null check.
 */
internal class PaymentConfirm3DSViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    private val paymentInteractor: PaymentInteractor,
    private val webViewFacadeProvider: WebViewFacadeProvider,
    override val router: FullscreenRouter,
    private val restartPayment: RestartPaymentHandler,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
) : BaseViewModel<State, Confirm3DsSideEffect>(
    initialState = State(description = Description(R.string.ypay_confirm_payment_label, null, null), uiState = Confirm3DsUiState.Initial),
    storeConfig = storeConfig,
    router = router
), WebViewFacadeProvider by webViewFacadeProvider {

    init {
        // Subscribing here means a challenge emitted while the screen is showing updates the state
        // without any call from the view.
        observeConfirm3DSProcessor()
    }

    override fun onBackPressed() {
        // The stop side effect is sent first, so the view can halt the 3DS page before the payment
        // is restarted and the route changes.
        intent {
            sideEffect(Confirm3DsSideEffect.StopPayment)
        }

        restartPayment.restart()
        // A missing `PaymentFeature` key yields null, and casting null to the non-null
        // `PaymentFeature` type throws instead of navigating.
        router.navToScreen((destinations[PaymentFeature::class.java] as PaymentFeature).createPaymentRoute())
    }

    // Opens the 3DS challenge page whenever the transaction asks for it; other states are ignored here.
    private fun observeConfirm3DSProcessor() = intent {
        // Collection lasts as long as the intent's scope, and each emission is handled in order. A
        // second challenge replaces the first one's URL, headers and cookies.
        paymentInteractor.transactionState().collect {
            when (it) {
                is TransactionState.ThreeDSChallenge -> {
                    reducer {
                        // Only `uiState` is replaced, so the description set at construction stays
                        // as it was.
                        state.copy(
                            uiState = Confirm3DsUiState.Open3DS(
                                it.challengeUrl,
                                it.headers,
                                it.cookies,
                                it.postMessageJavascriptInterfaces
                            )
                        )
                    }
                }

                is TransactionState.Error -> {}
                is TransactionState.Fingerprinting -> {}
                is TransactionState.Initial -> {}
                is TransactionState.NotStarted -> {}
                is TransactionState.Success -> {}
                is TransactionState.Authorized -> {}
                is TransactionState.BillingEmailRequest -> {}
                is TransactionState.Loading -> {}
                is TransactionState.NewSbpTokenRequest -> {}
                is TransactionState.TfaCodeChallenge -> {}
                is TransactionState.AddNewCardChallenge -> {}
            }
        }
    }

    /**
     * The factory takes no runtime arguments, and Dagger generates its implementation.
     */
    @AssistedFactory
    interface Factory : IEmptyArgsViewModelFactory<PaymentConfirm3DSViewModel>
}
