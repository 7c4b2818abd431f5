package com.yandex.pay.inapps.presentation.features.splashflow.di

import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.inapps.presentation.features.splashflow.servererror.SplashServerErrorViewModel
import com.yandex.pay.inapps.presentation.features.splashflow.splash.SplashViewModel

/**
 * Created from the activity component; both splash fragments take their view model factories from
 * it.
 */
internal interface SplashComponent {

    fun getSplashViewModelFactory(): SplashViewModel.Factory

    fun getServerErrorViewModel(): SplashServerErrorViewModel.Factory

    interface Factory : IComponentFactory<SplashComponent>
}
