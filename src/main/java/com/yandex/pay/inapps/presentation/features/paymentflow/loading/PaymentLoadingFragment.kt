/*
 * Builds the view model for the shared loading screen from the payment flow's dependency
 * component. When the view model is first needed, the factory producer takes the activity-level
 * component and gets a payment component tied to the payment graph's back stack entry. It then
 * wraps that component's loading view model factory in a saved-state factory. That factory
 * receives the fragment's arguments and the current entry's saved state handle.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.loading

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.features.loading.BaseLoadingFragment
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.di.PaymentComponent

internal class PaymentLoadingFragment : BaseLoadingFragment() {

    /**
     * The producer calls findNavController(), so it needs a NavController to be reachable when the
     * view model is first accessed. The hosting activity's component must be a
     * YPayActivityComponent, or the cast throws.
     */
    override val viewModel by viewModels<PaymentLoadingViewModel>(
        factoryProducer = {
            // The payment component lives as long as the payment graph's back stack entry
            val paymentFlowComponent: PaymentComponent by findNavController()
                .getBackStackEntry(R.id.payment_graph)
                .scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                        .paymentComponentFactory()
                        .create()
                }
            val viewModelFactory = paymentFlowComponent.paymentLoadingViewModelFactory
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { viewModelFactory.create() }
        }
    )
}
