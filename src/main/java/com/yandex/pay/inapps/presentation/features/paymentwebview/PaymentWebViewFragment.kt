/*
 * Shows the payment page in a web view that is created and loaded in response to view-model side
 * effects. On the first LoadTargetURL effect the fragment attaches a WebViewFacade and reuses it
 * for later loads. It reports load start, unhandled back presses, failed external opens, URL
 * override checks and JavaScript messages back to the view model. render only switches between a
 * progress indicator and the web view container. The facade lives only as long as the view and is
 * torn down in onDestroyView.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.FrameLayout

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.core.remoteconfig.models.WebViewPaymentConfig
import com.yandex.pay.inapps.databinding.YpayFragmentPaymentWebViewBinding
import com.yandex.pay.inapps.di.activity.YPayActivityComponent
import com.yandex.pay.inapps.feature.webview.api.WebViewFacade
import com.yandex.pay.inapps.presentation.features.paymentwebview.di.PaymentWebViewComponent
import com.yandex.pay.inapps.presentation.features.paymentwebview.js.AmJavascriptInterface
import com.yandex.pay.inapps.presentation.features.paymentwebview.js.AmJavascriptMessage

internal class PaymentWebViewFragment :
    BaseFragment<PaymentWebViewState, PaymentWebViewSideEffect>(R.layout.ypay_fragment_payment_web_view) {

    /**
     * The component is built from the activity's YPayActivityComponent. The factory gets the
     * fragment arguments and the current back stack entry's saved state handle, and its creator
     * ignores the argument passed to it.
     */
    override val viewModel: PaymentWebViewViewModel by viewModels {
        // Fragment-scoped component built from the hosting activity's component
        val component: PaymentWebViewComponent by scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                .paymentWebViewComponentFactory()
                .create()
        }
        val paymentWebViewViewModelFactory = component.paymentWebViewViewModelFactory
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) { _ -> paymentWebViewViewModelFactory.create() }
    }

    /**
     * Null until the first LoadTargetURL effect and again after the view is destroyed; while set,
     * it has been initialised and added to paymentWebViewRoot.
     */
    private var webViewFacade: WebViewFacade? = null

    private val binding by viewBinding(YpayFragmentPaymentWebViewBinding::bind)

    /**
     * Created once per fragment and passed to each facade set up here, so page messages reach the
     * view model.
     */
    private val webviewInterface = AmJavascriptInterface(::handleJavascriptMessage)

    /**
     * The view model is notified first, then the web view is detached and destroyed before super
     * runs, while the binding's views still exist.
     */
    override fun onDestroyView() {
        viewModel.onDestroyView()
        clearWebViewFacade()
        super.onDestroyView()
    }

    /**
     * INVISIBLE rather than GONE keeps the container laid out while loading; any other state
     * leaves both visibilities unchanged.
     */
    override fun render(state: PaymentWebViewState) {
        when (state) {
            is PaymentWebViewState.Initial, is PaymentWebViewState.WaitForRedirectID -> {
                binding.ypayProgress.visibility = View.VISIBLE
                binding.paymentWebViewRoot.visibility = View.INVISIBLE
            }
            is PaymentWebViewState.WaitForPaymentResult -> {
                binding.ypayProgress.visibility = View.INVISIBLE
                binding.paymentWebViewRoot.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    override fun sideEffect(sideEffect: PaymentWebViewSideEffect) {
        when (sideEffect) {
            is PaymentWebViewSideEffect.LoadTargetURL -> {
                val webViewConfig = sideEffect.webViewConfig
                // The facade carried by the effect is adopted only when none is attached, so
                // repeated loads reuse one web view and later facades are ignored.
                val webViewFacade = this.webViewFacade.let { webViewFacade ->
                    if (webViewFacade == null) {
                        sideEffect.webViewFacade.also { newWebViewFacade ->
                            setupWebViewFacade(newWebViewFacade, webViewConfig)
                        }
                    } else {
                        webViewFacade
                    }
                }

                webViewFacade.loadUrl(
                    url = sideEffect.targetUrl,
                    additionalHttpHeaders = sideEffect.extraHeaders,
                    additionalCookies = sideEffect.extraCookies
                )

                viewModel.onPaymentLoadingStarted(sideEffect.paymentUrl)
            }
            is PaymentWebViewSideEffect.BackPressed -> {
                // If there is no facade, or handleBack returns anything other than true, the view
                // model handles the back press.
                if (webViewFacade?.handleBack() != true) {
                    viewModel.onHandleBackPressed()
                }
            }
            is PaymentWebViewSideEffect.OpenExternalUrl -> {
                // Any failure to start the view activity, such as no app handling the URI, is
                // reported to the view model instead of crashing.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(sideEffect.url)))
                } catch (e: Throwable) {
                    viewModel.onFailedToOpenUrl(sideEffect.url)
                }
            }
        }
    }

    private fun setupWebViewFacade(
        webViewFacade: WebViewFacade,
        config: WebViewPaymentConfig
    ) {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        webViewFacade.init(
            context = requireContext(),
            javascriptInterfaces = listOf(webviewInterface),
            userAgentProvider = { provideCustomUserAgent(config, it) },
            shouldOverrideRequest = ::shouldOverrideUrlLoading
        )
        binding.paymentWebViewRoot.addView(webViewFacade.view, params)
        this.webViewFacade = webViewFacade
    }

    private fun clearWebViewFacade() {
        binding.paymentWebViewRoot.removeAllViews()
        webViewFacade?.destroy()
        webViewFacade = null
    }

    /**
     * Appends the configured agent name and version to the web view's default agent; e.g. default
     * "Agent" with webViewUserAgent "YPay" gives "Agent YPay/1.2.0".
     */
    private fun provideCustomUserAgent(config: WebViewPaymentConfig, strUserAgent: String): String {
        val ypayVersion = "1.2.0"
        val appendUA = "${config.webViewUserAgent}/$ypayVersion"
        return "$strUserAgent $appendUA"
    }

    /**
     * The view model decides, and its Boolean is returned unchanged to the facade's override hook.
     */
    private fun shouldOverrideUrlLoading(request: WebResourceRequest): Boolean {
        return viewModel.onShouldOverrideUrlLoading(request.url)
    }

    private fun handleJavascriptMessage(message: AmJavascriptMessage) {
        viewModel.onAmJavascriptMessage(message)
    }
}
