/*
 * Holds one state value in a MutableStateFlow exposed read-only; callers change it only through
 * reduce, which applies the reducer atomically with update.
 */
package com.yandex.pay.inapps.core.mvi.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal abstract class BaseStateFlowRepository<T>(
    initialState: T,
) {

    private val mutableStateFlow = MutableStateFlow(initialState)

    val stateFlow: StateFlow<T> = mutableStateFlow.asStateFlow()

    private val currentState: T = stateFlow.value

    fun reduce(reducer: T.() -> T) {
        mutableStateFlow.update(reducer)
    }
}
