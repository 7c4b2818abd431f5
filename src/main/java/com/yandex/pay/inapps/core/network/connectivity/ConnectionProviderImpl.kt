/*
 * Tracks whether the device has a connected network. The instant answer reads activeNetworkInfo,
 * and a StateFlow mirrors it. subscribe registers a default-network callback that feeds the flow,
 * and unsubscribe removes it. Both are synchronized on this object, so the callback field is not
 * raced.
 */
package com.yandex.pay.inapps.core.network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Connectivity from Android's ConnectivityManager. While subscribed, [state] is updated by a
 * default-network callback; unsubscribing removes the callback.
 */
internal class ConnectionProviderImpl(context: Context) : NetworkConnection, NetworkConnectionObserver {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Seeded at construction, so state holds a value before any subscribe.
     */
    private val mutableState = MutableStateFlow(isNetworkAvailable())
    override val state: StateFlow<Boolean> = mutableState

    private var callback: ConnectivityManager.NetworkCallback? = null

    @Suppress("DEPRECATION")
    override fun isNetworkAvailable(): Boolean =
        connectivityManager.activeNetworkInfo?.isConnected == true

    @Synchronized
    override fun subscribe() {
        // Repeated subscribe calls do nothing, so only one callback is registered at a time.
        if (callback != null) return
        // Refreshes a value that may have gone stale while unsubscribed.
        mutableState.value = isNetworkAvailable()
        callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                mutableState.value = true
            }

            // Losing one network need not mean being offline, so the state is re-queried instead
            // of set to false.
            override fun onLost(network: Network) {
                mutableState.value = isNetworkAvailable()
            }
        }.also { connectivityManager.registerDefaultNetworkCallback(it) }
    }

    @Synchronized
    override fun unsubscribe() {
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        callback = null
    }
}
