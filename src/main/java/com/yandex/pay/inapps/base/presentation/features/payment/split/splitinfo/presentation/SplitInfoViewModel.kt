/*
 * View model for the split info screen. It seeds its state from the isUpgraded entry of its saved
 * state handle. It turns the two user actions into router navigation: opening an external link
 * screen or going back.
 */
package com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.presentation

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.SplitInfoUiState
import com.yandex.pay.inapps.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class SplitInfoViewModel @AssistedInject constructor(
    router: FullscreenRouter,
    storeConfig: StoreConfig,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel<SplitInfoUiState, Any>(
    initialState = SplitInfoUiState(
        isUpgraded = savedStateHandle["isUpgraded"] ?: false
    ),
    storeConfig = storeConfig,
    router = router
) {

    fun openSplitLink(){
        // Looks the feature up in the injected destinations map by its class. This requires an
        // ExternalLinkFeature to be bound under that key, since the result is cast to a non-null
        // type.
        val externalLink = destinations[ExternalLinkFeature::class.java] as ExternalLinkFeature
        router.navToScreen(externalLink.createExternalLinkScreen("https://split.yandex.ru"))
    }

    fun close() {
        router.goBack()
    }

    /**
     * Dagger generates this factory. Only the SavedStateHandle is supplied at call time, and the
     * router, store config and destinations are injected.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<SplitInfoViewModel>

    companion object
}
