/*
 * Dagger module that plugs the NFC feature into the host's multibindings: it adds a factory to the
 * map under the NfcFeature key and a navigation provider to the set. The factory gets a Provider
 * rather than the dependencies themselves, so they are resolved only when a feature is first
 * created.
 */
package com.yandex.pay.inapps.feature.nfc.impl.api

import com.yandex.pay.inapps.core.di.feature.FeatureFactory
import com.yandex.pay.inapps.core.di.feature.FeatureKey
import com.yandex.pay.inapps.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.inapps.feature.nfc.api.NfcFeature
import com.yandex.pay.inapps.feature.nfc.api.NfcFeatureDependencies
import com.yandex.pay.inapps.feature.nfc.impl.internal.di.NfcFeatureNavigationProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
internal class NfcFeatureModule {

    @Provides
    @IntoMap
    @FeatureKey(NfcFeature::class)
    fun provideNfcFeatureFactoryIntoMap(
        dependenciesProvider: Provider<NfcFeatureDependencies>
    ): FeatureFactory {
        return NfcFeatureFactory(dependenciesProvider)
    }

    @Provides
    @IntoSet
    fun provideNavProviderIntoSet(): FeatureNavigationProvider {
        return NfcFeatureNavigationProvider()
    }
}
