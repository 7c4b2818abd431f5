/*
 * Splash screen of the payment flow; it gives the base splash fragment a view model that yields a
 * PreloadingResult. The SplashComponent comes from the activity component and is scoped to this
 * fragment. The server-error screen instead scopes its copy to the payment graph entry. The view
 * model is created with no arguments and wrapped in a saved-state factory.
 */
package com.yandex.pay.inapps.presentation.features.splashflow.splash

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.base.presentation.features.splash.BaseSplashFragment
import com.yandex.pay.inapps.base.presentation.features.splash.BaseSplashViewModel
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.presentation.features.splashflow.di.SplashComponent
import com.yandex.pay.inapps.presentation.features.splashflow.splash.model.PreloadingResult

internal class SplashFragment : BaseSplashFragment<PreloadingResult>() {

    override val viewModel: SplashViewModel by viewModels(
        factoryProducer = {
            // The component lives as long as this fragment
            val splashComponent: SplashComponent by this@SplashFragment.scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this@SplashFragment)
                    .component as YPayActivityComponent)
                    .splashComponentFactory()
                    .create()
            }
            val viewModelFactory = splashComponent.getSplashViewModelFactory()
            ViewModelSavedStateFactory(
                this@SplashFragment,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { _ -> viewModelFactory.create() }
        }
    )

    /**
     * Returns the same lazily created view model, typed so BaseSplashFragment can reach it through
     * its generic parameter.
     */
    override fun getViewModel(): BaseSplashViewModel<PreloadingResult> = viewModel
}
