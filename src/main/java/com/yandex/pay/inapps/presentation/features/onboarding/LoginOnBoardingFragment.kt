/*
 * Shows the login onboarding screen and passes its two button taps and its resume and pause events
 * to LoginOnBoardingViewModel. The view model lives in this fragment's own ViewModelStore. Its
 * factory comes from a LoginOnBoardingComponent scoped to this fragment and built from the
 * activity component. Resume and pause are forwarded so the view model can hold back navigation
 * after login until the screen is active again.
 */
package com.yandex.pay.inapps.presentation.features.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.databinding.YpayFragmentLoginOnboardingBinding
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.presentation.features.onboarding.di.LoginOnBoardingComponent

class LoginOnBoardingFragment :
    BaseFragment<LoginOnBoardingUiState, LoginOnBoardingUiEvents>(R.layout.ypay_fragment_login_onboarding) {
    private val binding by viewBinding(YpayFragmentLoginOnboardingBinding::bind)

    override val viewModel: LoginOnBoardingViewModel by run {
        // The fragment itself is the ViewModelStoreOwner, so the view model belongs to this
        // fragment's store rather than the activity's.
        val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
        // The factory producer runs only when viewModel is first read, so the component lookup,
        // arguments and findNavController() are resolved then, not when the fragment is
        // constructed; the back stack entry's savedStateHandle is null when there is no current
        // entry.
        createViewModelLazy(
            viewModelClass = LoginOnBoardingViewModel::class,
            storeProducer = { owner.viewModelStore },
            extrasProducer = {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            factoryProducer = {
                // The feature component is scoped to this fragment and created from the activity component
                val component: LoginOnBoardingComponent by scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                        .loginOnBoardingComponentFactory()
                        .create()
                }
                val factory = component.loginOnBoardingViewModelFactory
                ViewModelSavedStateFactory(
                    this,
                    arguments,
                    findNavController().currentBackStackEntry?.savedStateHandle,
                ) { savedStateHandle -> factory.create(savedStateHandle) }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view sends the shown event again.
        viewModel.onScreenShow()

        binding.ypayInappLoginButtonLogin.setOnClickListener {
            viewModel.startLogin(
                source = "LoginOnBoardingFragment"
            )
        }

        binding.ypayInappLoginButtonReturn.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    override fun onResume() {
        // The view model's resumed flag is set before the base class handles resume, which lets a
        // waiting post-login navigation go ahead.
        viewModel.onFragmentResumed()
        super.onResume()
    }

    override fun onPause() {
        // The flag is cleared before the base class pauses, so a login that succeeds while the
        // fragment is paused waits instead of navigating.
        viewModel.onFragmentPaused()
        super.onPause()
    }

    companion object
}
