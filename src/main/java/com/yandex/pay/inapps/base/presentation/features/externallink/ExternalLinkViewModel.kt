/*
 * Drives the external link screen. On creation it reads the "url" value from the injected saved
 * state handle. If one is present, it moves the state to OpenUrl with a web view wrapper from the
 * provider. If none is present, it navigates back through the router. Assisted injection lets the
 * saved state handle arrive at creation time, while the store config, router and provider come
 * from the dependency graph.
 */
package com.yandex.pay.inapps.base.presentation.features.externallink

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.feature.webview.api.WebViewFacadeProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class ExternalLinkViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    router: FullscreenRouter,
    private val webViewFacadeProvider: WebViewFacadeProvider,
) : BaseViewModel<ExternalLinkUiState, Any>(
    initialState = ExternalLinkUiState.Initial,
    storeConfig = storeConfig,
    router = router,
) {
    init {
        initViewModel(savedStateHandle)
    }

    private fun initViewModel(savedStateHandle: SavedStateHandle) = intent {
        // A missing "url" entry gives null here, which is the case that closes the screen below.
        val url = savedStateHandle.get<String>("url")
        val facade = webViewFacadeProvider.provideWebViewFacade()
        if (url != null) {
            reducer { ExternalLinkUiState.OpenUrl(url, facade) }
        } else {
            // Nothing to open without a url
            router.goBack()
        }
    }

    @AssistedFactory
    fun interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<ExternalLinkViewModel>

    companion object
}
