/*
 * Dagger component for the NFC feature, assembled from host-supplied dependencies plus the scanner
 * view-model and scanner modules. It exposes the feature and the scanner view-model factory.
 * Singleton-scoped bindings get one instance per component, and NfcFeatureFactory reuses a
 * component rather than rebuilding it.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.di

import com.yandex.pay.inapps.core.di.feature.FeatureComponent
import com.yandex.pay.inapps.feature.nfc.api.NfcFeature
import com.yandex.pay.inapps.feature.nfc.api.NfcFeatureDependencies
import com.yandex.pay.inapps.feature.nfc.impl.internal.presentation.NfcScannerViewModel
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [NfcFeatureDependencies::class],
    modules = [NfcScannerViewModelModule::class, NfcScannerModule::class]

)
internal interface NfcFeatureComponent : FeatureComponent {

    val feature: NfcFeature
    val viewModelFactory: NfcScannerViewModel.Factory

    @Component.Factory
    interface Factory {

        /**
         * Called from NfcFeatureComponentFactory.create with the host dependencies.
         */
        fun create(dependencies: NfcFeatureDependencies) : NfcFeatureComponent
    }
}
