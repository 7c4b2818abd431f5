package com.yandex.pay.inapps.core.mvi.components

/**
 * What a reducer sees: the state current when the reduction runs.
 */
class StateContext<STATE>(val state: STATE)
