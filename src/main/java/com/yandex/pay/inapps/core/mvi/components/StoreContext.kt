/*
 * Carries an intent's two suspend operations: replacing state by a function and posting effects.
 */
package com.yandex.pay.inapps.core.mvi.components

data class StoreContext<STATE, SIDE_EFFECT>(
    val reduce: suspend ((STATE) -> STATE) -> Unit,
    val postSideEffect: suspend (SIDE_EFFECT) -> Unit
)
