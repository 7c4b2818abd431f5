/*
 * Base screen for a 3-D Secure confirmation step: it shows a title and subtitle and hosts a web
 * view that loads the challenge page. On an Open3DS state, render launches a coroutine in the view
 * lifecycle scope. That coroutine lazily creates a WebViewFacade from the provider the subclass
 * supplies, swaps the facade's view into the layout in place of a stub, and loads the challenge
 * URL with extra headers and cookies. The facade lives until onDestroyView destroys and clears it,
 * so a recreated view gets a new one.
 */
package com.yandex.pay.inapps.base.presentation.confirm3ds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentConfirm3dsBinding
import com.yandex.pay.inapps.core.design.extensions.setTextOrHide
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.feature.webview.api.WebViewFacade
import com.yandex.pay.inapps.feature.webview.api.WebViewFacadeProvider
import com.yandex.pay.inapps.feature.webview.api.postmessages.PostMessageJavascriptInterface
import kotlinx.coroutines.launch

internal abstract class BaseConfirm3DSFragment :
    BaseFragment<State, Confirm3DsSideEffect>() {

    private val binding: YpayFragmentConfirm3dsBinding by viewBinding(YpayFragmentConfirm3dsBinding::bind)
    /**
     * Null before the first Open3DS render and again after the view is destroyed.
     */
    private var webViewFacade: WebViewFacade? = null
    /**
     * Passed to the facade's init; subclasses override it when hosted in a bottom sheet.
     */
    protected open val isBottomSheetFragment: Boolean = false

    protected abstract val webViewFacadeProvider: WebViewFacadeProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ypay_fragment_confirm_3ds, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearWebView()
    }

    override fun render(uiState: State) {
        renderDescription(uiState.description)
        render3dsState(uiState.uiState)
    }

    private fun render3dsState(confirm3DsUiState: Confirm3DsUiState) {
        when (confirm3DsUiState) {
            is Confirm3DsUiState.Initial -> {}
            is Confirm3DsUiState.Open3DS -> open3DS(confirm3DsUiState)
        }
    }

    private fun renderDescription(description: Description) {
        binding.ypayConfirm3dsTitle.setTextOrHide(description.title)
        binding.ypayConfirm3dsSubtitle.setTextOrHide(description.subTitle)
    }

    private fun initViews() {
        // The close button goes through the view model's back handling rather than finishing here.
        binding.ypayClose.setOnClickListener { viewModel.onBackPressed() }
    }

    private fun open3DS(confirm3DsUiState: Confirm3DsUiState.Open3DS) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Reuses an existing facade so repeated Open3DS renders don't build a second web view.
            // The post-message interfaces from later states are then not applied.
            val webViewFacade = this@BaseConfirm3DSFragment.webViewFacade ?: initWebViewFacade(
                postMessageJavascriptInterfaces = confirm3DsUiState.postMessageJavascriptInterfaces
            ).also { this@BaseConfirm3DSFragment.webViewFacade = it }

            // A non-null url means a page is already loaded, so a re-render won't reload. A later
            // Open3DS with a different challengeUrl is not loaded either.
            if (webViewFacade.url == null) {
                webViewFacade.loadUrl(
                    url = confirm3DsUiState.challengeUrl,
                    additionalHttpHeaders = confirm3DsUiState.additionalHttpHeaders,
                    additionalCookies = confirm3DsUiState.additionalCookies
                )
            }
        }
    }

    private suspend fun initWebViewFacade(
        postMessageJavascriptInterfaces: List<PostMessageJavascriptInterface>
    ): WebViewFacade  {
        val facade = webViewFacadeProvider.provideWebViewFacade()
        facade.init(
            requireView().context,
            postMessageJavascriptInterfaces,
            { null },
            { false },
            isBottomSheetFragment,
        )
        // The stub must be a direct child of the fragment's root view, which must be a ViewGroup
        // for the cast to succeed.
        replaceStubWithView(
            stub = binding.ypayWebviewStub,
            webView = facade.view,
            group = requireView() as ViewGroup
        )
        return facade
    }

    private fun replaceStubWithView(stub: View, webView: View, group: ViewGroup) {
        val index = group.indexOfChild(stub)
        // The stub is removed without requesting a layout pass. The web view then takes the stub's
        // index and layout params, so it keeps the stub's position and size.
        group.removeViewInLayout(stub)
        group.addView(webView, index, stub.layoutParams)
    }

    private fun clearWebView() {
        // The facade is destroyed before the reference is dropped, so the next view creation
        // starts with a new facade.
        webViewFacade?.destroy()
        webViewFacade = null
    }
}
