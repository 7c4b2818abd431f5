/*
 * Builds stores and gives store hosts a small intent DSL: intent wraps the raw StoreContext in an
 * IntentContext, and inside it reducer and sideEffect forward to reduce and postSideEffect.
 * observe collects state and side effects only while the lifecycle is at least the given state.
 */
package com.yandex.pay.inapps.core.mvi.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun <STATE : Any, SIDE_EFFECT> ViewModel.store(
    initialState: STATE,
    config: StoreConfig
): Store<STATE, SIDE_EFFECT> = store(initialState, viewModelScope, config)

internal fun <STATE : Any, SIDE_EFFECT> store(
    initialState: STATE,
    coroutineScope: CoroutineScope,
    config: StoreConfig
): Store<STATE, SIDE_EFFECT> = YPayStore(initialState, coroutineScope, config)

internal fun <STATE, SIDE_EFFECT> StoreHost<STATE, SIDE_EFFECT>.intent(
    intent: suspend IntentContext<STATE, SIDE_EFFECT>.() -> Unit
) {
    store.intent {
        val intentContext = IntentContext(this)
        intent(intentContext)
    }
}

internal suspend fun <STATE, SIDE_EFFECT> IntentContext<STATE, SIDE_EFFECT>.sideEffect(
    effect: SIDE_EFFECT
) {
    storeContext.postSideEffect(effect)
}

internal suspend fun <STATE : Any, SIDE_EFFECT> IntentContext<STATE, SIDE_EFFECT>.reducer(
    reducer: StateContext<STATE>.() -> STATE
) {
    // The lambda gets the current state and returns the next one, and the reducer block reads that
    // state through a StateContext.
    storeContext.reduce { state ->
        val stateContext = StateContext(state)
        reducer(stateContext)
    }
}

internal fun <STATE, SIDE_EFFECT> StoreHost<STATE, SIDE_EFFECT>.observe(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    state: ((STATE) -> Unit)? = null,
    sideEffect: ((SIDE_EFFECT) -> Unit)? = null
) {
    lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels both collectors when the lifecycle drops below lifecycleState
        // and relaunches them when it returns to that state.
        lifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            // A null callback starts no collector for that flow.
            state?.also {
                launch {
                    store.stateFlow.collect { value -> it(value) }
                }
            }
            sideEffect?.also {
                launch {
                    store.sideEffectFlow.collect { value -> it(value) }
                }
            }
        }
    }
}
