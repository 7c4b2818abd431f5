package com.yandex.pay.inapps.feature.auth.impl.internal.events

import com.yandex.pay.inapps.core.auth.model.OAuthToken

/**
 * An internal component responsible for sharing [AuthorizationFlowEvent] events with other SDK components.
 */
internal interface InternalAuthEventsEmitter {

    fun onAuthCancelled()

    /**
     * The token becomes the success event's auth token.
     */
    fun onAuthSucceeded(token: OAuthToken)
}
