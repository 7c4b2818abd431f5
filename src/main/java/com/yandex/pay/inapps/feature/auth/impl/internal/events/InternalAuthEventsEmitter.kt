package com.yandex.pay.inapps.feature.auth.impl.internal.events

/**
 * An internal component responsible for sharing [AuthorizationFlowEvent] events with other SDK components.
 */
internal interface InternalAuthEventsEmitter {

    fun onAuthCancelled()

    /**
     * The token becomes the success event's auth token, and the user UUID is left null.
     */
    fun onAuthSucceeded(token: String)
}
