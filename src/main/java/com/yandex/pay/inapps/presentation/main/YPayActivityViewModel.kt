/*
 * Runs the payment activity's session lifecycle on top of GlobalPaymentViewModel: construction
 * marks the form as started, sends a start event, begins orientation tracking and starts watching
 * network state, and onCleared undoes each of these. The activity must pair onResume and onPause
 * so the fullscreen navigator and the network subscription are attached only while it is resumed.
 * Network state changes are turned into a lasting no-signal snackbar that is shown while
 * disconnected and removed on reconnect.
 */
package com.yandex.pay.inapps.presentation.main

import android.content.res.Configuration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataObserver
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.metrica.events.PayEvent
import com.yandex.pay.inapps.core.design.R as CoreDesignR
import com.yandex.pay.inapps.core.strings.R as CoreStringsR
import com.yandex.pay.inapps.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.NavigatorHolder
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenNavigator
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.connectivity.NetworkConnection
import com.yandex.pay.inapps.core.network.connectivity.NetworkConnectionObserver
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.session.FormIdHolder
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.data.repositories.paymentresult.PaymentResultRepositoryImpl
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.feature.nfc.api.NfcFeature
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.RestartPaymentHandler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Parameters without val are handed only to GlobalPaymentViewModel; the rest are kept for this
 * class's own lifecycle and snackbar work.
 */
internal class YPayActivityViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    router: FullscreenRouter,
    paymentInteractor: PaymentInteractor,
    restartPaymentHandler: RestartPaymentHandler,
    destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    paymentResultRepository: PaymentResultRepositoryImpl,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val formIdHolder: FormIdHolder,
    private val metrica: Metrica,
    private val perfomanceMetricsLogger: IPerfomanceLogger,
    val snackbarDataObserver: SnackbarDataObserver,
    private val navigatorHolder: NavigatorHolder<FullscreenNavigator>,
    private val snackbarDataEmitter: SnackbarDataEmitter,
    private val networkConnectionObserver: NetworkConnectionObserver,
    internal val networkConnection: NetworkConnection,
) : GlobalPaymentViewModel(
    router = router,
    storeConfig = storeConfig,
    paymentInteractor = paymentInteractor,
    restartPaymentHandler = restartPaymentHandler,
    metrica = metrica,
    destinations = destinations,
    paymentResultRepository = paymentResultRepository,
) {
    /**
     * Built once when the view model is created, from the factory registered under the NfcFeature
     * class key.
     */
    private val nfcFeature: NfcFeature = featuresFactoriesHolder.features[NfcFeature::class.java]
        ?.create() as NfcFeature

    /**
     * Dagger supplies every dependency except the SavedStateHandle, which the caller passes when
     * the view model is created.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<YPayActivityViewModel>

    /**
     * Property initializers such as nfcFeature run before this block. The form is marked started
     * before the network collection begins.
     */
    init {
        perfomanceMetricsLogger.startOrientationTracking()

        initViewModel()
        observeNetworkConnection()
    }

    /**
     * Reverses what init did, so the form id and orientation tracking are released and a close
     * event matches the start event.
     */
    override fun onCleared() {
        super.onCleared()
        formIdHolder.onFormClosed()
        perfomanceMetricsLogger.stopOrientationTracking()
        metrica.send(PayEvent.ClosePaymentForm)
    }

    /**
     * Must be paired with onPause; otherwise the navigator and network subscription would outlive
     * the visible activity.
     */
    fun onResume(navigator: FullscreenNavigator) {
        networkConnectionObserver.subscribe()
        navigatorHolder.setNavigator(navigator)
    }

    fun onPause() {
        networkConnectionObserver.unsubscribe()
        navigatorHolder.removeNavigator()
    }

    fun initNfcFeature(lifecycle: Lifecycle) {
        nfcFeature.init(lifecycle)
    }

    /**
     * Forwards the new configuration to the performance logger inside an intent block.
     */
    fun updateConfiguration(newConfig: Configuration) {
        intent {
            perfomanceMetricsLogger.updateConfiguration(newConfig)
        }
    }

    /**
     * Returns the payment graph id in every case.
     */
    fun getStartDestination(): Int {
        return getNativeStartDestination()
    }

    private fun initViewModel() {
        formIdHolder.onFormStarted()
        metrica.send(PayEvent.StartPaymentForm)
    }

    private fun getNativeStartDestination(): Int {
        return R.id.payment_graph
    }

    /**
     * Collects for as long as the intent block keeps running, so each emitted connectivity value
     * updates the snackbar.
     */
    private fun observeNetworkConnection() {
        intent {
            networkConnection.state.collect { isConnected ->
                snackbarNetworkConnection(isConnected)
            }
        }
    }

    /**
     * For example, false shows the snackbar with indefinite duration, so it stays visible. A later
     * true removes it.
     */
    internal fun snackbarNetworkConnection(connected: Boolean) {
        if (!connected) {
            snackbarDataEmitter.emitSnackbarData(
                SnackbarEvent.Show(
                    titleRes = CoreStringsR.string.ypay_payment_error_network,
                    duration = Snackbar.LENGTH_INDEFINITE,
                    iconRes = CoreDesignR.drawable.ypay_ic_no_signal,
                )
            )
        } else {
            // The string resource used as the title is also the key that selects which snackbar to
            // discard.
            snackbarDataEmitter.discardSnackbar(CoreStringsR.string.ypay_payment_error_network)
        }
    }
}
