/*
 * Feature entry point that registers the injected NfcController as an observer of a host
 * Lifecycle. After init, NFC handling follows that lifecycle's events. Calling init with several
 * lifecycles attaches the controller to each of them.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal

import androidx.lifecycle.Lifecycle
import com.yandex.pay.inapps.feature.nfc.api.NfcFeature
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.NfcController
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.availability.IsNfcSupportedUseCase
import javax.inject.Inject

internal class NfcFeatureImpl @Inject constructor(
    private val isNfcSupportedUseCase: IsNfcSupportedUseCase,
    private val nfcController: NfcController,
) : NfcFeature {

    override fun init(lifecycle: Lifecycle) {
        lifecycle.addObserver(nfcController)
    }

    companion object
}
