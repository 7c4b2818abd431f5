package com.yandex.pay.inapps.feature.auth.api

import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica

/**
 * View model of a screen that offers sign-in. [startLogin] reports where the login came from and
 * opens the sign-in screen; screens learn the outcome from the authorization state, or override it
 * to follow the flow's events.
 */
abstract class BaseLoginViewModel<STATE : Any, SIDE_EFFECT : Any>(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    initState: STATE,
    private val metrica: Metrica,
    private val authFeature: AuthFeature,
) : BaseViewModel<STATE, SIDE_EFFECT>(initState, storeConfig, router) {

    open fun startLogin(source: String) = intent {
        metrica.send(LoginStarted(source))
        authFeature.startAuth()
    }

    private class LoginStarted(source: String) : Event() {
        override val name = "login_started"
        override val additionalParams = mapOf("source" to source)
    }
}
