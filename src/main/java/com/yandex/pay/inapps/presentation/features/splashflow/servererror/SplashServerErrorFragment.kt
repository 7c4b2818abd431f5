/*
 * Server-error screen of the splash flow, which gives its view model to the base backend-error
 * fragment. The factory producer gets a SplashComponent tied to the payment graph's back stack
 * entry and takes the server-error view model factory from it. It then wraps that factory in a
 * saved-state factory built from the fragment's arguments and its current back stack entry.
 */
package com.yandex.pay.inapps.presentation.features.splashflow.servererror

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.features.error.BaseBackendErrorFragment
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.presentation.features.splashflow.di.SplashComponent

internal class SplashServerErrorFragment : BaseBackendErrorFragment() {

    /**
     * by viewModels runs this producer lazily, on first access of viewModel, so the nav controller
     * lookups happen then rather than at construction.
     */
    override val viewModel: SplashServerErrorViewModel by viewModels(
        factoryProducer = {
            // The component lives as long as the payment graph's back stack entry
            val splashComponent: SplashComponent by findNavController()
                .getBackStackEntry(R.id.payment_graph)
                .scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this@SplashServerErrorFragment)
                        .component as YPayActivityComponent)
                        .splashComponentFactory()
                        .create()
                }
            val viewModelFactory = splashComponent.getServerErrorViewModelFactory()
            ViewModelSavedStateFactory(
                this@SplashServerErrorFragment,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { _ -> viewModelFactory.create() }
        }
    )
}
