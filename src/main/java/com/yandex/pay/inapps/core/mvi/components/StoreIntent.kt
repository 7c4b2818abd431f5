package com.yandex.pay.inapps.core.mvi.components

/**
 * One unit of work sent to a [Store]; it runs with the store's [StoreContext].
 */
typealias StoreIntent<STATE, SIDE_EFFECT> = suspend StoreContext<STATE, SIDE_EFFECT>.() -> Unit
