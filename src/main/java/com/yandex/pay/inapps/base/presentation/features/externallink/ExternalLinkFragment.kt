/*
 * Shows a web page in a view as tall as the screen. The view model is built from the activity's
 * component and receives the fragment arguments and the back stack entry's saved state. Its state
 * then carries the URL and a web view wrapper. On the first OpenUrl state, render initializes the
 * wrapper and attaches it to the container. Later OpenUrl states reuse it and only load the new
 * URL. When the view is destroyed, the wrapper is destroyed and forgotten, so the next view
 * initializes one again.
 */
package com.yandex.pay.inapps.base.presentation.features.externallink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentExternalLinkBinding
import com.yandex.pay.inapps.base.di.BaseActivityComponent
import com.yandex.pay.inapps.base.presentation.features.externallink.di.ExternalLinkComponent
import com.yandex.pay.inapps.core.design.extensions.screenHeight
import com.yandex.pay.inapps.core.di.components.ComponentFinder
import com.yandex.pay.inapps.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.inapps.core.di.components.scopedComponent
import com.yandex.pay.inapps.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.inapps.core.mvi.BaseFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBinding
import com.yandex.pay.inapps.feature.webview.api.WebViewFacade

internal class ExternalLinkFragment :
    BaseFragment<ExternalLinkUiState, Any>() {

    /**
     * The viewModels lambda runs only when the view model is first needed. At that point the
     * component is looked up from the hosting activity and its factory is wrapped together with
     * the fragment arguments. The saved state handle of the current back stack entry is also
     * passed, and it can be null when there is no entry.
     */
    override val viewModel: ExternalLinkViewModel by viewModels {
        val component by scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                .externalLinkComponentFactory()
                .create()
        }
        val viewModelFactory = component.viewModelFactory
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle,
        ) { viewModelFactory.create(it) }
    }
    private var webViewFacade: WebViewFacade? = null

    private val binding by viewBinding(YpayFragmentExternalLinkBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ypay_fragment_external_link, parent, false)
        // The web content takes the whole screen height
        view.updateLayoutParams<ViewGroup.LayoutParams> {
            height = screenHeight
        }
        return view
    }

    override fun render(state: ExternalLinkUiState) {
        // Initial carries no URL, so nothing is drawn until the view model emits OpenUrl.
        if (state is ExternalLinkUiState.Initial) return

        if (state is ExternalLinkUiState.OpenUrl) {
            // Keeping the first wrapper prevents each later OpenUrl from calling init again and
            // adding a second web view to the container.
            val facade = webViewFacade ?: initFacade(state.webviewFacade)
            webViewFacade = facade

            // The page is loaded with no extra HTTP headers and no extra cookies.
            facade.loadUrl(
                url = state.url,
                additionalHttpHeaders = mapOf(),
                additionalCookies = emptyList(),
            )
        }
    }

    /**
     * Initializes the wrapper with the container's context and no JavaScript interfaces, then adds
     * its view to the container. This must happen once per view.
     */
    private fun initFacade(facade: WebViewFacade): WebViewFacade {
        facade.init(
            context = binding.containerWebView.context,
            javascriptInterfaces = emptyList(),
        )

        binding.containerWebView.addView(facade.view)
        return facade
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference after destroy makes the next render initialize and attach the
        // wrapper again for the new view.
        webViewFacade?.destroy()
        webViewFacade = null
    }

    companion object
}
