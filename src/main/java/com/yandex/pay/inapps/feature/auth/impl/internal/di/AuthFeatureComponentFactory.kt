package com.yandex.pay.inapps.feature.auth.impl.internal.di

import com.yandex.pay.inapps.core.di.feature.FeatureComponentFactory
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.auth.impl.api.dependencies.InitAuthDependencies

/**
 * Builds an [AuthFeatureComponent] from the host's dependencies; each call builds a new one.
 */
internal object AuthFeatureComponentFactory :
    FeatureComponentFactory<AuthFeature, AuthFeatureComponent, InitAuthDependencies> {

    override fun create(dependencies: InitAuthDependencies): AuthFeatureComponent =
        DaggerAuthFeatureComponent.factory().create(dependencies)
}
