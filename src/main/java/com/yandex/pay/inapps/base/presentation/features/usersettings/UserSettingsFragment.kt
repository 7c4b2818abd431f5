/*
 * Shows the user settings list and forwards its clicks (rows, wizard entry, back button and title)
 * to UserSettingsViewModel. The view model is built lazily from a scoped DI component derived from
 * the activity-level BaseActivityComponent. It gets arguments and the current back stack entry's
 * saved state handle. render turns each state into adapter contents: in the data phase it submits
 * the rows, adding the wizard entry when the state allows it. In the loading phase it leaves the
 * list untouched.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentUserSettingsBinding
import com.yandex.pay.inapps.base.di.BaseActivityComponent
import com.yandex.pay.inapps.base.presentation.features.usersettings.UserSettingsState.Content
import com.yandex.pay.inapps.base.presentation.features.usersettings.adapter.SettingsAdapter
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.utils.ext.lazyUnsafe
import com.yandex.pay.inapps.core.widgets.recycler.disableUpdatesAnimation

internal class UserSettingsFragment :
    BaseFragment<UserSettingsState, Any>(R.layout.ypay_fragment_user_settings) {
    private val binding by viewBinding(YpayFragmentUserSettingsBinding::bind)
    /**
     * Created on first use in onViewCreated; its callbacks are bound references on viewModel, so
     * building the adapter also forces the view model to be created.
     */
    private val adapter: SettingsAdapter by lazyUnsafe {
        SettingsAdapter(
            viewModel::onListItemClick,
            viewModel::onWizardSettingsClick
        )
    }

    /**
     * The factory lambda runs only on first access to viewModel, so the fragment must already be
     * attached to its activity and its navigation graph.
     */
    override val viewModel: UserSettingsViewModel by viewModels {
        val component = scopedComponent {
            // The `as` cast throws ClassCastException if the host's component is not a
            // BaseActivityComponent.
            val hostComponent =
                ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent
            hostComponent.userSettingsComponentFactory().create()
        }.value
        val userSettingsViewModelFactory = component.userSettingsViewModelFactory
        // The saved state handle comes from the current back stack entry and is null when there is
        // none.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) { userSettingsViewModelFactory.create() }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.apply {
            ypayRecyclerSettings.adapter = adapter
            ypayRecyclerSettings.disableUpdatesAnimation()
            ypayButtonBackSettings.setOnClickListener {
                viewModel.onBackPressed()
            }
            ypayTextTitleSettings.setOnClickListener {
                viewModel.onTitleClick()
            }
        }
    }

    override fun render(state: UserSettingsState) {
        super.render(state)
        when (state.contentState) {
            Content.DATA -> {
                // With three rows and the wizard visible, four entries are submitted, with
                // WizardSettings always last.
                adapter.submitList(
                    if (state.isWizardSettingsVisible) state.items + UserSettingsItem.WizardSettings else state.items
                )
            }

            // The previously submitted list stays on screen while loading.
            Content.LOADING -> {
                // do nothing
            }
        }
    }
}
