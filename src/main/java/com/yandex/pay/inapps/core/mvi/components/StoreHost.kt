package com.yandex.pay.inapps.core.mvi.components

/**
 * Anything that owns a [Store]; the intent, observe and other store extensions work on it.
 */
interface StoreHost<STATE, SIDE_EFFECT> {
    val store: Store<STATE, SIDE_EFFECT>
}
