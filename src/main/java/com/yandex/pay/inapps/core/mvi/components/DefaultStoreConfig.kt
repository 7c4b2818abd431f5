package com.yandex.pay.inapps.core.mvi.components

import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Store settings: intents are sent from coroutineScopes.appScope, and the store's dispatch loop
 * runs on the default dispatcher (each intent itself runs in the store's parent scope).
 */
internal class DefaultStoreConfig @Inject constructor(
    coroutineScopes: CoroutineScopes,
    coroutineDispatchers: CoroutineDispatchers
) : StoreConfig {

    override val sendIntentScope: CoroutineScope = coroutineScopes.appScope
    override val intentDispatcher: CoroutineDispatcher = coroutineDispatchers.default
}
