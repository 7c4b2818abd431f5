/*
 * Handles the two actions of the splash server-error screen: retry and close. A retry first asks
 * the middlewares to update. It then replaces the whole payment graph with a fresh splash route
 * that uses fade animations. Closing finishes the flow with a cancelled result. The store config,
 * session and snackbar emitter go to BaseBackendErrorViewModel.
 */
package com.yandex.pay.inapps.presentation.features.splashflow.servererror

import androidx.navigation.NavOptions
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.middleware.update.MiddlewaresUpdateTrigger
import com.yandex.pay.inapps.base.presentation.features.error.BaseBackendErrorViewModel
import com.yandex.pay.inapps.core.design.R as DesignR
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class SplashServerErrorViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    sessionId: SessionId,
    snackbarDataEmitter: SnackbarDataEmitter,
    override val router: FullscreenRouter,
    private val middlewaresUpdateTrigger: MiddlewaresUpdateTrigger,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>
) : BaseBackendErrorViewModel(
    storeConfig,
    router,
    sessionId,
    snackbarDataEmitter
) {
    override fun restartFlow() {
        middlewaresUpdateTrigger.triggerUpdate()
        val options = NavOptions.Builder()
            .setEnterAnim(DesignR.anim.ypay_fade_in)
            .setExitAnim(DesignR.anim.ypay_fade_out)
            .setPopUpTo(R.id.payment_graph, true, false)
            .build()

        router.restartFlow(
            (destinations[PaymentFeature::class.java] as PaymentFeature)
                .createSplashScreenRoute()
                .copy(navOptions = options)
        )
    }

    override fun close() {
        router.finish(YPayResult.Cancelled)
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<SplashServerErrorViewModel>
}
