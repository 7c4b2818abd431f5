/*
 * Builds the Auth feature on demand and shares one AuthFeatureComponent between factories through
 * the weak store in the injected dependencies. create() returns the cached component's feature. On
 * the first call it reads the dependencies, then reuses or creates a component, registers it and
 * caches it here.
 */
package com.yandex.pay.inapps.feature.auth.impl.api

import com.yandex.pay.inapps.core.di.feature.FeatureFactory
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.inapps.feature.auth.impl.internal.di.AuthFeatureComponent
import com.yandex.pay.inapps.feature.auth.impl.internal.di.AuthFeatureComponentFactory
import java.lang.ref.WeakReference
import javax.inject.Provider

internal class AuthFeatureFactory(
    private val dependenciesProvider: Provider<InitAuthDependencies>
) : FeatureFactory {

    /**
     * This strong reference keeps the component reachable, so its weak store entry stays live
     * while this factory exists.
     */
    private var authFeatureComponent: AuthFeatureComponent? = null

    override fun create(): AuthFeature {
        return authFeatureComponent?.feature ?: createAuthFeature()
    }

    private fun createAuthFeature(): AuthFeature {
        val dependencies = dependenciesProvider.get()
        val featuresComponentsStore = dependencies.featuresComponentsStore
        // Reuse a still-alive component from the shared weak store, otherwise create and register a new one.
        val storedComponent =
            featuresComponentsStore.weakStore[AuthFeature::class.java]?.get() as? AuthFeatureComponent
        val component = storedComponent
            ?: AuthFeatureComponentFactory.create(dependencies).also {
                featuresComponentsStore.weakStore[AuthFeature::class.java] = WeakReference(it)
            }
        // The component is cached before returning, so later create() calls skip both the provider
        // and the store.
        authFeatureComponent = component
        return component.feature
    }
}
