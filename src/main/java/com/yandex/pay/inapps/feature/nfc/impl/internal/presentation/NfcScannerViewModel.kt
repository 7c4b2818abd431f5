/*
 * Drives the NFC card scanner screen: each user or adapter event is reported as an analytics
 * event, and the scan-finished, enter-manually and back actions also navigate back through a
 * router. The opened event is sent as soon as the view model is constructed. configureRouter must
 * be called before any navigating method, because the router is a lateinit field chosen at runtime
 * by the feature-router flag.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.presentation

import androidx.lifecycle.ViewModel
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.navigation.Router
import com.yandex.pay.inapps.core.navigation.feature.FeatureRouterProvider
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.feature.nfc.impl.internal.metrica.EventNfcReaderFeature.CancelScanByButton
import com.yandex.pay.inapps.feature.nfc.impl.internal.metrica.EventNfcReaderFeature.CancelScanByNavigation
import com.yandex.pay.inapps.feature.nfc.impl.internal.metrica.EventNfcReaderFeature.CardDetected
import com.yandex.pay.inapps.feature.nfc.impl.internal.metrica.EventNfcReaderFeature.LeaveToSettings
import com.yandex.pay.inapps.feature.nfc.impl.internal.metrica.EventNfcReaderFeature.NfcAdapterEnabledAtStart
import com.yandex.pay.inapps.feature.nfc.impl.internal.metrica.EventNfcReaderFeature.NfcAdapterTurnOn
import com.yandex.pay.inapps.feature.nfc.impl.internal.metrica.EventNfcReaderFeature.NfcScannerOpened
import com.yandex.pay.inapps.feature.nfc.impl.internal.metrica.EventNfcReaderFeature.SuccessScan
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.NfcController
import javax.inject.Inject

internal class NfcScannerViewModel @Inject constructor(
    private val featureRouterProvider: FeatureRouterProvider,
    private val metrica: Metrica,
    val nfcController: NfcController,
) : ViewModel() {

    /**
     * Set only by configureRouter; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var router: Router
    /**
     * Null until the first adapter state report, then fixed to that first value.
     */
    private var isEnabled: Boolean? = null

    init {
        metrica.send(NfcScannerOpened)
    }

    fun configureRouter(useFeatureRouter: Boolean) {
        router = featureRouterProvider.getRouter(useFeatureRouter)
    }

    fun onScanComplete() {
        metrica.send(SuccessScan)
        router.goBack()
    }

    fun onEnterManuallyRequest() {
        metrica.send(CancelScanByButton)
        router.goBack()
    }

    // Only the first reported adapter state is remembered.
    fun onUpdateEnableState(enabled: Boolean) {
        // Because isEnabled keeps its first value, the reports false, true, true send
        // NfcAdapterTurnOn twice, while a first report of true never sends it.
        if (isEnabled == false && enabled) {
            metrica.send(NfcAdapterTurnOn)
        }

        if (isEnabled == null) {
            this.isEnabled = enabled
            metrica.send(NfcAdapterEnabledAtStart(enabled))
        }
    }

    fun onBackPressed() {
        router.goBack()
        metrica.send(CancelScanByNavigation)
    }

    fun onScanInProgressState() {
        metrica.send(CardDetected)
    }

    fun onOpenNfcSettings() {
        metrica.send(LeaveToSettings)
    }

    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<NfcScannerViewModel>
}
