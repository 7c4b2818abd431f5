package com.yandex.pay.inapps.core.mvi

import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.Router

/**
 * View model of a screen: a store host that also navigates through [router]. Back goes back
 * unless a screen overrides [onBackPressed].
 */
abstract class BaseViewModel<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    storeConfig: StoreConfig,
    open val router: Router,
) : BaseStoreHostViewModel<STATE, SIDE_EFFECT>(initialState, storeConfig) {

    open fun onBackPressed() {
        router.goBack()
    }
}
