/*
 * Contract for the NFC feature; init takes a Lifecycle for it to observe.
 */
package com.yandex.pay.inapps.feature.nfc.api

import androidx.lifecycle.Lifecycle
import com.yandex.pay.inapps.core.di.feature.Feature

interface NfcFeature : Feature {

    fun init(lifecycle: Lifecycle)
}
