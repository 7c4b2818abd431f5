/*
 * Holds the cashback screen state, starting from its default, and reports screen analytics.
 * Opening the screen sends a show event through the store's intent block. Closing it sends a close
 * event and then navigates back through the fullscreen router. Dagger builds instances through the
 * assisted Factory, which takes the SavedStateHandle supplied by the fragment.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.metrica.events.EventCashback
import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation.CashbackListContentState
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class CashbackViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    router: FullscreenRouter,
    private val metrica: Metrica,
    private val destinations: Map<@JvmSuppressWildcards Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    private val snackbarDataEmitter: SnackbarDataEmitter,
) : BaseViewModel<CashbackListContentState, Any>(
    initialState = CashbackListContentState.defaultState,
    storeConfig = storeConfig,
    router = router,
) {

    /**
     * Called by both the back and main buttons. The close event is sent before goBack is
     * requested.
     */
    fun close() {
        metrica.send(EventCashback.CloseScreen)
        router.goBack()
    }

    /**
     * The metric is sent inside an intent block, so it goes through the store configured by
     * StoreConfig rather than running directly.
     */
    fun initContentState() {
        intent {
            metrica.send(EventCashback.ShowScreen)
        }
    }

    /**
     * Dagger generates this factory. Its create method takes the assisted SavedStateHandle, and
     * the fragment's ViewModelSavedStateFactory calls it.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<CashbackViewModel>

    companion object
}
