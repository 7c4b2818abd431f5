/*
 * Gives each ViewModel subclass a Store created once at construction from the initial state and
 * config. The store is exposed through StoreHost and held for the ViewModel's lifetime.
 */
package com.yandex.pay.inapps.core.mvi

import androidx.lifecycle.ViewModel
import com.yandex.pay.inapps.core.mvi.components.Store
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.StoreHost
import com.yandex.pay.inapps.core.mvi.components.store

abstract class BaseStoreHostViewModel<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    storeConfig: StoreConfig,
) : ViewModel(), StoreHost<STATE, SIDE_EFFECT> {

    override val store: Store<STATE, SIDE_EFFECT> = store(
        initialState = initialState,
        config = storeConfig,
    )
}
