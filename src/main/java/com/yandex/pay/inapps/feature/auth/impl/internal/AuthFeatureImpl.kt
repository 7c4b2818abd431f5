/*
 * Starts authorization by pushing the auth screen onto the fullscreen router. It then returns the
 * shared stream of AuthorizationFlowEvent values that the emitter feeds.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal

import androidx.navigation.NavOptions
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.auth.api.model.AuthorizationFlowEvent
import com.yandex.pay.inapps.feature.auth.impl.internal.events.InternalAuthEventsObserver
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Implements [AuthFeature].
 */
internal class AuthFeatureImpl @Inject constructor(
    private val router: FullscreenRouter,
    private val internalAuthEventsObserver: InternalAuthEventsObserver
) : AuthFeature {

    override fun startAuth(): Flow<AuthorizationFlowEvent> {
        // The same fade is used for enter, exit and both pop animations, so opening and closing
        // the screen look the same.
        router.navToScreen(
            route = ScreenRoute(
                route = "yandex-pay://auth/fragment",
                navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.ypay_fade_in)
                    .setExitAnim(R.anim.ypay_fade_out)
                    .setPopEnterAnim(R.anim.ypay_fade_in)
                    .setPopExitAnim(R.anim.ypay_fade_out)
                    .build()
            )
        )
        // The flow has no replay, so a caller must collect it before the user finishes or cancels.
        // Events emitted while there is no collector are lost.
        return internalAuthEventsObserver.authEvents
    }

    companion object
}
