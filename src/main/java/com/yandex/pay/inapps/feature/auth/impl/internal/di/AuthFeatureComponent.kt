package com.yandex.pay.inapps.feature.auth.impl.internal.di

import com.yandex.pay.inapps.core.di.feature.FeatureComponent
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.inapps.feature.auth.impl.internal.presentation.AuthViewModel
import dagger.Component
import javax.inject.Singleton

/**
 * Internal Auth feature component.
 *
 * @see [AuthFeature]
 * @see [AuthFeatureComponentFactory]
 * @see [AuthFeatureNavigationProvider]
 */
@Singleton
@Component(
    dependencies = [InitAuthDependencies::class],
    modules = [AuthFeatureModule::class],
)
internal interface AuthFeatureComponent : FeatureComponent {

    /** Public Auth feature implementation. */
    val feature: AuthFeature

    /** Component's ViewModelFactory. */
    val authViewModelFactory: AuthViewModel.Factory

    /**
     * create takes the instance named in the component's dependencies list, and the component
     * reads bindings from that instance.
     */
    @Component.Factory
    interface Factory {
        fun create(dependencies: InitAuthDependencies): AuthFeatureComponent
    }
}
