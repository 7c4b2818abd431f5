/*
 * Base splash screen that inflates the shared splash layout and forwards resume, pause and
 * back-button taps to the view model a subclass returns from getViewModel. Resume and pause toggle
 * that view model's navigation flag, so navigation is allowed only while the fragment is resumed.
 */
package com.yandex.pay.inapps.base.presentation.features.splash

import android.os.Bundle
import android.view.View
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentSplashBinding
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding

@Suppress("TooManyFunctions")
internal abstract class BaseSplashFragment<DATA> :
    BaseFragment<SplashUiState, Any>(R.layout.ypay_fragment_splash) {
    protected abstract fun getViewModel(): BaseSplashViewModel<DATA>

    private val binding: YpayFragmentSplashBinding by viewBinding(YpayFragmentSplashBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated so the view exists when the binding first reads it to
        // attach the back listener.
        initBackButton()
    }

    override fun onResume() {
        super.onResume()
        getViewModel().onFragmentResumed()
    }

    override fun onPause() {
        super.onPause()
        getViewModel().onFragmentPaused()
    }

    private fun initBackButton() {
        binding.ypayPaymentBackButton.setOnClickListener {
            getViewModel().onBackPressed()
        }
    }
}
