package com.yandex.pay.inapps.feature.nfc.impl.internal.di

import com.yandex.pay.inapps.core.di.feature.FeatureComponentFactory
import com.yandex.pay.inapps.feature.nfc.api.NfcFeature
import com.yandex.pay.inapps.feature.nfc.api.NfcFeatureDependencies

/**
 * Builds an [NfcFeatureComponent] from the host's dependencies; each call builds a new one.
 */
internal object NfcFeatureComponentFactory :
    FeatureComponentFactory<NfcFeature, NfcFeatureComponent, NfcFeatureDependencies> {

    override fun create(dependencies: NfcFeatureDependencies): NfcFeatureComponent =
        DaggerNfcFeatureComponent.factory().create(dependencies)
}
