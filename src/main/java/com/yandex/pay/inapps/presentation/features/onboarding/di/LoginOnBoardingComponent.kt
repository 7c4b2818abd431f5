/*
 * Declares a Dagger subcomponent for login onboarding that exposes the onboarding view model
 * factory and is built through its nested Factory interface.
 */
package com.yandex.pay.inapps.presentation.features.onboarding.di

import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.inapps.presentation.features.onboarding.LoginOnBoardingViewModel
import dagger.Subcomponent

@Subcomponent
interface LoginOnBoardingComponent {

    val loginOnBoardingViewModelFactory: LoginOnBoardingViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<LoginOnBoardingComponent>
}
