package com.yandex.pay.inapps.core.network.connectivity

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the device can reach the network: [state] follows changes while observed (see
 * NetworkConnectionObserver), [isNetworkAvailable] asks right now.
 */
interface NetworkConnection {
    val state: StateFlow<Boolean>

    fun isNetworkAvailable(): Boolean
}
