/*
 * Builds the NFC feature on demand and keeps its Dagger component alive. create returns the
 * feature of the component cached in this factory. On the first call it checks the shared weak
 * store under the NfcFeature key. Only if nothing is held there does it build a new component from
 * the provided dependencies and register it. The strong field keeps the weakly stored component
 * from being collected while this factory is alive.
 */
package com.yandex.pay.inapps.feature.nfc.impl.api

import com.yandex.pay.inapps.core.di.feature.FeatureFactory
import com.yandex.pay.inapps.feature.nfc.api.NfcFeature
import com.yandex.pay.inapps.feature.nfc.api.NfcFeatureDependencies
import com.yandex.pay.inapps.feature.nfc.impl.internal.di.NfcFeatureComponent
import com.yandex.pay.inapps.feature.nfc.impl.internal.di.NfcFeatureComponentFactory
import java.lang.ref.WeakReference
import javax.inject.Provider

internal class NfcFeatureFactory(
    private val dependenciesProvider: Provider<NfcFeatureDependencies>
) : FeatureFactory {
    /**
     * Strong reference that pins the component; null until the first create.
     */
    private var nfcFeatureComponent: NfcFeatureComponent? = null

    override fun create(): NfcFeature {
        return nfcFeatureComponent?.feature ?: createNfcFeature()
    }

    private fun createNfcFeature(): NfcFeature {
        // Dependencies are resolved only on this path, once per factory while the cache holds.
        val dependencies = dependenciesProvider.get()
        val featuresComponentsStore = dependencies.featuresComponentsStore

        // Reuse a component still held in the shared weak store, otherwise build and register a new one
        val nfcFeatureComponent =
            featuresComponentsStore.weakStore[NfcFeature::class.java]?.get() as? NfcFeatureComponent
                ?: NfcFeatureComponentFactory.create(dependencies).also {
                    featuresComponentsStore.weakStore.put(NfcFeature::class.java, WeakReference(it))
                }

        // Caching here lets later create calls skip both the store lookup and the Provider.
        return nfcFeatureComponent.also { this.nfcFeatureComponent = it }.feature
    }
}
