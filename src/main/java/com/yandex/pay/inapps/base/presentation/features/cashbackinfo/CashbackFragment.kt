/*
 * Shows the cashback info screen and closes it when either of its two buttons is pressed. The view
 * model is created lazily through a factory that combines a scoped cashback component, found
 * through the activity's component host, with the fragment arguments and the current back stack
 * entry's saved state handle. In onViewCreated the views are wired before initContentState runs.
 * Both buttons call close on the view model, and render only defers to the base fragment.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentCashbackInfoBinding
import com.yandex.pay.inapps.base.di.BaseActivityComponent
import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.di.CashbackComponent
import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation.CashbackListContentState
import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation.adapter.CashbackItemAdapter
import com.yandex.pay.inapps.core.design.extensions.setAccessibilityNodeClass
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView

/**
 * Sets the base fragment's type arguments to the cashback list state and Any, the same ones
 * CashbackViewModel passes to its base.
 */
private typealias InjectedFragment = BaseFragment<CashbackListContentState, Any>

internal class CashbackFragment : InjectedFragment(
    R.layout.ypay_fragment_cashback_info,
) {

    // The view model factory is built from the activity-scoped cashback component
    // and the saved state of the current navigation back stack entry.
    override val viewModel: CashbackViewModel by run {
        // This runs only when the lazy view model is first read. findNavController throws if the
        // fragment is not inside a navigation host, so that first read must happen once the
        // fragment is attached. The assisted factory receives the SavedStateHandle that
        // ViewModelSavedStateFactory supplies.
        val factoryProducer: () -> ViewModelProvider.Factory = {
            val component: CashbackComponent by scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                    .cashbackComponentFactory()
                    .create()
            }
            val viewModelFactory = component.getCashbackViewModelFactory()
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle,
            ) { handle -> viewModelFactory.create(handle) }
        }
        // The fragment itself is the owner, so the view model is scoped to this fragment's store
        // and not to the activity's.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // Because Fragment implements HasDefaultViewModelProviderFactory, the fragment's default
        // creation extras are used, and Empty is only a fallback.
        createViewModelLazy(
            CashbackViewModel::class,
            { owner.viewModelStore },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            factoryProducer,
        )
    }
    // Binds to the view inflated from the layout given to the base constructor.
    private val binding: YpayFragmentCashbackInfoBinding by viewBinding(YpayFragmentCashbackInfoBinding::bind)
    // Created on first use in initViews, so one adapter serves the fragment instance.
    private val adapter by lazy { CashbackItemAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // This runs on every view creation, so the show event is sent again each time the view is
        // rebuilt.
        viewModel.initContentState()
    }

    private fun initViews() = with(binding) {
        ypayCashbackRecyclerView.adapter = adapter
        ypayCashbackBackButton.setOnClickListener {
            viewModel.close()
        }
        // Makes accessibility services announce this view as a button.
        ypayCashbackBackButton.setAccessibilityNodeClass(Button::class.java)
        // The main button is set enabled once and nothing here changes that state.
        ypayCashbackMainButton.updateState(MainButtonStateView.State.ENABLED)
        ypayCashbackMainButton.setOnClickListener {
            viewModel.close()
        }
        ypayCashbackMainButton.setAccessibilityNodeClass(Button::class.java)
    }

    // No state-specific drawing happens here; everything is left to the base fragment.
    override fun render(state: CashbackListContentState) {
        super.render(state)
    }
}
