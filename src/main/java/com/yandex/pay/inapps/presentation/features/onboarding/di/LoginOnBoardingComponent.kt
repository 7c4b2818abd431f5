package com.yandex.pay.inapps.presentation.features.onboarding.di

import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.inapps.presentation.features.onboarding.LoginOnBoardingViewModel

/**
 * Exposes only the onboarding view model factory; instances are built through Factory.
 */
interface LoginOnBoardingComponent {

    val loginOnBoardingViewModelFactory: LoginOnBoardingViewModel.Factory

    interface Factory : IComponentFactory<LoginOnBoardingComponent>
}
