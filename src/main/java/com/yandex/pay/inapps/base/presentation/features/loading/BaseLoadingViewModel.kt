/*
 * Base view model for the loading screen, starting from a default LoadingState. On construction it
 * subscribes to GetUserDetailsUseCase. It copies each emitted avatar image into the state and
 * leaves the title, subtitle and back-button fields unchanged.
 */
package com.yandex.pay.inapps.base.presentation.features.loading

import com.yandex.pay.inapps.base.core.models.user.UserDetails
import com.yandex.pay.inapps.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.usecases.execute
import com.yandex.pay.inapps.core.navigation.Router

/**
 * ViewModel for [BaseLoadingFragment]
 */
internal abstract class BaseLoadingViewModel(
    storeConfig: StoreConfig,
    router: Router,
    private val getUserDetailsUseCase: GetUserDetailsUseCase,
) : BaseViewModel<LoadingState, Any>(LoadingState(), storeConfig, router) {

    init {
        observeUserDetails()
    }

    private fun observeUserDetails() = intent {
        // A null details value, or details without an avatar, sets avatarDrawable to null. The
        // fragment shows its placeholder in that case.
        getUserDetailsUseCase.execute().collect { details: UserDetails? ->
            reducer { state.copy(avatarDrawable = details?.avatar?.image) }
        }
    }
}
