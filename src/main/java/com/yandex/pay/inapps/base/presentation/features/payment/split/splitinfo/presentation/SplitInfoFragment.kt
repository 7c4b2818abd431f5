/*
 * Shows the split info screen. Its view model is built through a Dagger subcomponent tied to the
 * split info navigation graph's back stack entry. Main button and link clicks are forwarded to
 * that view model, and render sets the title from the isUpgraded flag.
 */
package com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentSplitInfoBinding
import com.yandex.pay.inapps.base.di.BaseActivityComponent
import com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.SplitInfoUiState
import com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.di.SplitInfoComponent
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.strings.R as StringsR

internal class SplitInfoFragment :
    BaseFragment<SplitInfoUiState, Any>(R.layout.ypay_fragment_split_info) {

    private val binding: YpayFragmentSplitInfoBinding by viewBinding(YpayFragmentSplitInfoBinding::bind)

    /**
     * The viewModels factory lambda runs only when the view model is first created. Because it
     * calls findNavController, that first access must come once the fragment is hosted by a nav
     * controller.
     */
    override val viewModel: SplitInfoViewModel by viewModels {
        // The component lives as long as the split info navigation graph's back stack entry
        val component: SplitInfoComponent by findNavController()
            .getBackStackEntry(R.id.ypay_split_info_graph)
            .scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                    .splitInfoComponentFactory()
                    .create()
            }
        // Reading component here is what resolves the scopedComponent delegate, so the
        // subcomponent is obtained only when a factory is actually needed.
        val splitInfoViewModelFactory = component.splitInfoViewModelFactory
        // Takes the fragment, its arguments and the current entry's saved state handle. The lambda
        // passes the handle it is given to the assisted factory, and that handle is where the view
        // model reads isUpgraded.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) { handle -> splitInfoViewModelFactory.create(handle) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing goes through the view model, which pops the screen with router.goBack rather
        // than touching navigation from the fragment.
        binding.ypayMainButton.setOnClickListener { viewModel.close() }
        binding.ypayTextviewLink.setOnClickListener {
            viewModel.openSplitLink()
        }
    }

    /**
     * The title follows the state flag: isUpgraded true shows ypay_split_info_title_upgraded, and
     * false, the view model's default, shows ypay_split_info_title_default.
     */
    override fun render(state: SplitInfoUiState) {
        super.render(state)
        binding.ypayTextviewTitle.text = getText(
            if (state.isUpgraded) StringsR.string.ypay_split_info_title_upgraded
            else StringsR.string.ypay_split_info_title_default
        )
    }
}
