package com.yandex.pay.inapps.core.network.polling

import kotlin.time.Duration

/**
 * Recommended action for handling the absence of internet connection.
 */
internal sealed interface MissingNetworkPolicy {

    /**
     * The recommendation is to stop polling.
     */
    object StopPolling : MissingNetworkPolicy

    /**
     * Recommended to continue polling after [nextInterval].
     */
    data class ResumePolling(val nextInterval: Duration) : MissingNetworkPolicy
}
