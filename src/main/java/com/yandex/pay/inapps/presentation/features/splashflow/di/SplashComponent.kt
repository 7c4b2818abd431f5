/*
 * Dagger subcomponent that supplies the assisted factories for the splash and server-error view
 * models; both splash-flow fragments build it from the activity component.
 */
package com.yandex.pay.inapps.presentation.features.splashflow.di

import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.inapps.presentation.features.splashflow.servererror.SplashServerErrorViewModel
import com.yandex.pay.inapps.presentation.features.splashflow.splash.SplashViewModel
import dagger.Subcomponent

@Subcomponent
internal interface SplashComponent {

    fun getSplashViewModelFactory(): SplashViewModel.Factory

    fun getServerErrorViewModelFactory(): SplashServerErrorViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<SplashComponent>
}
