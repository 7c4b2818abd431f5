package com.yandex.pay.inapps.core.mvi.components

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Settings of a [YPayStore]: the scope that resends an intent the dispatch channel refused, and
 * the dispatcher the store's dispatch loop runs on.
 */
interface StoreConfig {
    val sendIntentScope: CoroutineScope
    val intentDispatcher: CoroutineDispatcher
}
