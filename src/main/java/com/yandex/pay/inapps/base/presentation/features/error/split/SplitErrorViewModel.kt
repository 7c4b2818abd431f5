package com.yandex.pay.inapps.base.presentation.features.error.split

import com.yandex.pay.inapps.base.core.repositories.tfa.TfaCodeChallengeFailedCache
import com.yandex.pay.inapps.base.presentation.features.error.split.model.SplitError
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Represents [SplitErrorFragment] screen's view [model][BaseViewModel] that holds actual
 * states of the screen, responds to user actions and updates the UI accordingly.
 */
internal class SplitErrorViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    tfaCodeChallengeFailedCache: TfaCodeChallengeFailedCache
) : BaseViewModel<SplitError, Unit>(
    initialState = getInitialState(
        tfaCodeChallengeFailed = tfaCodeChallengeFailedCache.get()
    ),
    storeConfig = storeConfig,
    router = router,
) {
    /**
     * Represents factory for creating instances of [SplitErrorViewModel]. Required for injection
     * objects to [SplitErrorViewModel].
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<SplitErrorViewModel>

    /**
     * The screen's state is picked once, when the ViewModel is constructed. Later changes to the
     * cache do not switch it.
     */
    private companion object {
        private fun getInitialState(tfaCodeChallengeFailed: Boolean): SplitError {
            // A failed TFA code challenge shows the phone verification error. Otherwise the
            // split-unavailable message is shown.
            return if (tfaCodeChallengeFailed) {
                SplitError.PhoneNumberNotVerified
            } else {
                SplitError.SplitNotAvailable
            }
        }
    }
}
