/*
 * Hosts the 3DS confirmation screen in the payment flow. Its view model is built from a DI
 * component tied to the payment navigation graph's back stack entry instead of to this fragment.
 * The view model also serves as the web view facade provider. A StopPayment side effect stops the
 * payment through the payment launcher, and this class ignores every other effect.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.confirm3ds

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.confirm3ds.BaseConfirm3DSFragment
import com.yandex.pay.inapps.base.presentation.confirm3ds.Confirm3DsSideEffect
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.feature.webview.api.WebViewFacadeProvider
import com.yandex.pay.inapps.presentation.main.requirePaymentLauncher

internal class PaymentConfirm3DSFragment : BaseConfirm3DSFragment() {

    /**
     * Builds the view model lazily by hand so the factory can create the graph-scoped component
     * only when the view model is first needed.
     */
    override val viewModel: PaymentConfirm3DSViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // The owner is this fragment, resolved once on first access without synchronization.
        val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        createViewModelLazy(
            viewModelClass = PaymentConfirm3DSViewModel::class,
            storeProducer = { owner.viewModelStore },
            extrasProducer = {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            factoryProducer = {
                // The payment component lives as long as the payment graph's back stack entry
                val component by findNavController().getBackStackEntry(R.id.payment_graph).scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                        .paymentComponentFactory()
                        .create()
                }
                val payment3DSViewModelFactory = component.payment3DSViewModelFactory
                ViewModelSavedStateFactory(
                    this,
                    arguments,
                    findNavController().currentBackStackEntry?.savedStateHandle,
                ) { payment3DSViewModelFactory.create() }
            },
        )
    }

    /**
     * Reading this property triggers view model creation.
     */
    override val webViewFacadeProvider: WebViewFacadeProvider
        get() = viewModel

    override fun sideEffect(sideEffect: Confirm3DsSideEffect) {
        // Only StopPayment leads to any action.
        if (sideEffect == Confirm3DsSideEffect.StopPayment) {
            requirePaymentLauncher().stopPayment()
        }
    }
}
