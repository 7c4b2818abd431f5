/*
 * Shows a list of settings rows in a RecyclerView and forwards user actions to
 * WizardSettingsViewModel. The view model is built by a factory from a user settings component,
 * which is created in the host activity component's scope. That factory receives the fragment
 * arguments and the current back stack entry's saved state handle. On view creation the fragment
 * wires the adapter and the back and copy-all buttons, then asks the view model to initialise the
 * settings. Each state passed to render replaces the adapter's list.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentUserWizardSettingsBinding
import com.yandex.pay.inapps.base.di.BaseActivityComponent
import com.yandex.pay.inapps.base.presentation.features.usersettings.adapter.WizardSettingsAdapter
import com.yandex.pay.inapps.base.presentation.features.usersettings.di.UserSettingsComponent
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.widgets.recycler.disableUpdatesAnimation

internal class WizardSettingsFragment : BaseFragment<WizardSettingsState, Nothing>(
    R.layout.ypay_fragment_user_wizard_settings
) {

    /**
     * The factory lambda runs only when the view model is first created. The host's activity
     * component must be a BaseActivityComponent, or the cast throws.
     */
    override val viewModel: WizardSettingsViewModel by viewModels(
        factoryProducer = {
            // The user settings component lives in the scope of the hosting activity component
            val component: UserSettingsComponent by scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                    .userSettingsComponentFactory()
                    .create()
            }
            val wizardSettingsViewModelFactory = component.wizardSettingsViewModelFactory
            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { wizardSettingsViewModelFactory.create(it) }
        }
    )

    private val binding by viewBinding(YpayFragmentUserWizardSettingsBinding::bind)

    /**
     * Lazy, so one adapter is kept per fragment instance. Each row click passes the item and the
     * current context to the view model.
     */
    private val adapter by lazy {
        WizardSettingsAdapter { item -> viewModel.onWizardSettingsClicked(item, requireContext()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            ypayRecyclerContentWizardSettings.adapter = adapter
            ypayRecyclerContentWizardSettings.layoutManager = LinearLayoutManager(requireContext())
            ypayRecyclerContentWizardSettings.disableUpdatesAnimation()
            ypayButtonBackWizardSettings.setOnClickListener { viewModel.onBackPressed() }
            ypayButtonCopyAllWizardSettings.setOnClickListener {
                viewModel.onCopyAllClicked(
                    context = requireContext()
                )
            }
            // Called last, after the adapter and listeners are set, and again every time the view
            // is recreated.
            viewModel.initSettings(requireContext())
        }
    }

    override fun render(state: WizardSettingsState) {
        adapter.submitList(state.wizardSettingsList)
    }
}
