/*
 * Base fragment for a backend error screen: it shows the session id from BackendErrorUiState and
 * turns taps into view model calls. Both back press and the bottom button call restartFlow, and
 * the close button calls close. Tapping the session id copies it to the clipboard and then calls
 * onErrorCodeCopied. Subclasses supply the concrete view model. Each state goes through render,
 * and side effects are ignored.
 */
package com.yandex.pay.inapps.base.presentation.features.error

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentBackendErrorBinding
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.components.observe
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.strings.R as StringsR

internal abstract class BaseBackendErrorFragment :
    BaseFragment<BackendErrorUiState, BackendErrorSideEffect>(R.layout.ypay_fragment_backend_error) {

    protected abstract override val viewModel: BaseBackendErrorViewModel

    protected val binding: YpayFragmentBackendErrorBinding by viewBinding(
        viewBindingProducer = YpayFragmentBackendErrorBinding::bind
    )

    /**
     * The fragment is passed as lifecycle owner, so the callback is active only while the fragment
     * is started and is removed when it is destroyed. While active, it replaces the default back
     * behaviour with restartFlow.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.restartFlow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observation is bound to viewLifecycleOwner rather than to the fragment, so state
        // delivery follows the life of the view that binding reads.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::sideEffect)

        setBottomButtonClick()
        setCloseButtonClick()
    }

    /**
     * Runs for every new state. The click listener is installed again each time, so a tap copies
     * the session id of the latest state rather than the first one.
     */
    override fun render(state: BackendErrorUiState) {
        setErrorText(state)
        setErrorTextClick(state)
    }

    override fun sideEffect(backendErrorSideEffect: BackendErrorSideEffect) = Unit

    private fun setCloseButtonClick() {
        binding.ypayClose.setOnClickListener {
            viewModel.close()
        }
    }

    private fun setBottomButtonClick() {
        binding.ypayButton.setOnClickListener {
            viewModel.restartFlow()
        }
    }

    /**
     * Passes state.sessionId.value as the format argument of the error-code string resource.
     */
    private fun setErrorText(state: BackendErrorUiState) {
        binding.ypayUnknownErrorTextviewSessionId.text = getString(
            StringsR.string.ypay_payment_result_error_info_code,
            state.sessionId.value
        )
    }

    private fun setErrorTextClick(state: BackendErrorUiState) {
        binding.ypayUnknownErrorTextviewSessionId.setOnClickListener {
            // Copies the raw session id value, not the formatted text on screen, as the primary
            // clip. It then notifies the view model, which shows the copy confirmation.
            val clipboard = binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", state.sessionId.value)
            clipboard.setPrimaryClip(clip)

            viewModel.onErrorCodeCopied()
        }
    }
}
