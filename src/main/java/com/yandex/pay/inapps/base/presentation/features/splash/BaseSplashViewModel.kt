/*
 * Drives the splash screen: at construction it launches one intent that runs the subclass's
 * preload and a fixed minimum delay in parallel, then hands the loaded data to navigateToNextFlow.
 * A flag exposed to subclasses as isNavigationAllowed is switched by the fragment's resume and
 * pause calls.
 */
package com.yandex.pay.inapps.base.presentation.features.splash

import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal abstract class BaseSplashViewModel<DATA>(
    storeConfig: StoreConfig,
    router: FullscreenRouter
) : BaseViewModel<SplashUiState, Any>(SplashUiState(), storeConfig, router) {

    private val FIRST_ADD_CARD_ARGS_KEY = "summary"

    /**
     * Starts false and is true only between onFragmentResumed and onFragmentPaused.
     */
    private val _isNavigationAllowed = MutableStateFlow(value = false)
    protected val isNavigationAllowed: StateFlow<Boolean> = _isNavigationAllowed

    init {
        initViewModel()
    }

    fun onFragmentResumed() {
        _isNavigationAllowed.tryEmit(true)
    }

    fun onFragmentPaused() {
        _isNavigationAllowed.tryEmit(false)
    }

    private fun initViewModel() = intent {
        coroutineScope {
            // Both jobs start together, so the wait is the longer of the two: a 150 ms preload
            // navigates at about 400 ms, a 900 ms preload at about 900 ms.
            val preloading = async { preloadRequiredData() }
            val minPreloadingTime = async { delay(MIN_PRELOADING_TIME_MILLIS) }

            // First of all, we wait for the data preloading.
            val data = preloading.await()
            // And then we wait for the end of a minimal preloading time
            // to show the admission of preloading to the user and avoid flashing.
            minPreloadingTime.await()

            // Reached only after both awaits; if preloadRequiredData throws, coroutineScope
            // cancels the delay and rethrows, so no navigation happens.
            navigateToNextFlow(data)
        }
    }

    protected abstract suspend fun preloadRequiredData(): DATA

    protected abstract suspend fun navigateToNextFlow(data: DATA)

    private companion object {
        private const val MIN_PRELOADING_TIME_MILLIS = 400L
    }
}
