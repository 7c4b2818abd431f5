/*
 * Holds MVI state in a state flow and runs dispatched intents, each getting a context that can
 * reduce state or post side effects. intent() queues into an unlimited channel, and a loop on the
 * intent dispatcher drains it and launches each intent separately, so intents may run
 * concurrently. Side effects pass through a rendezvous channel.
 */
package com.yandex.pay.inapps.core.mvi.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class YPayStore<STATE : Any, SIDE_EFFECT>(
    initialState: STATE,
    parentScope: CoroutineScope,
    private val config: StoreConfig,
) : Store<STATE, SIDE_EFFECT> {

    private val scope = parentScope + config.intentDispatcher
    private val internalStateFlow = MutableStateFlow(initialState)
    /**
     * With rendezvous capacity, postSideEffect suspends the posting intent until a collector of
     * sideEffectFlow receives the value.
     */
    private val sideEffectChannel = Channel<SIDE_EFFECT>(capacity = Channel.RENDEZVOUS)
    private val dispatchChannel = Channel<StoreIntent<STATE, SIDE_EFFECT>>(capacity = Channel.UNLIMITED)

    internal val context = StoreContext<STATE, SIDE_EFFECT>(
        reduce = { reducer ->
            internalStateFlow.update(reducer)
        },
        postSideEffect = { sideEffect ->
            sideEffectChannel.send(sideEffect)
        },
    )

    init {
        // Each dispatched intent runs in its own coroutine in the parent scope
        scope.launch {
            for (newIntent in dispatchChannel) {
                parentScope.launch {
                    newIntent.invoke(context)
                }
            }
        }
    }

    override val stateFlow: StateFlow<STATE> = internalStateFlow.asStateFlow()

    override val sideEffectFlow: Flow<SIDE_EFFECT> = sideEffectChannel.receiveAsFlow()

    override fun intent(intent: StoreIntent<STATE, SIDE_EFFECT>) {
        val result = dispatchChannel.trySend(intent)

        // If the immediate send fails, a suspending send is launched in config.sendIntentScope
        // instead.
        if(result.isFailure) {
            config.sendIntentScope.launch {
                dispatchChannel.send(intent)
            }
        }
    }
}
