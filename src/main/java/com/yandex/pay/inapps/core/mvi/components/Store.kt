/*
 * Intent blocks receive a StoreContext, and observers read current state and side effects through
 * two flows.
 */
package com.yandex.pay.inapps.core.mvi.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface Store<STATE, SIDE_EFFECT> {

    fun intent(block: suspend StoreContext<STATE, SIDE_EFFECT>.() -> Unit)

    val stateFlow: StateFlow<STATE>

    val sideEffectFlow: Flow<SIDE_EFFECT>
}
