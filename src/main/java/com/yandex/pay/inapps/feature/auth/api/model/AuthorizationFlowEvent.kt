/*
 * The outcome of an authorization flow: success carrying an OAuth token, or cancellation.
 */
package com.yandex.pay.inapps.feature.auth.api.model

import com.yandex.pay.inapps.core.auth.model.OAuthToken

interface AuthorizationFlowEvent {

    /**
     * Equality and hashCode rely only on authToken, so two instances holding equal tokens compare
     * equal.
     */
    class Succeeded(val authToken: OAuthToken) : AuthorizationFlowEvent {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Succeeded) return false
            return authToken == other.authToken
        }

        override fun hashCode(): Int = authToken.hashCode()

        override fun toString(): String = "Succeeded(authToken=$authToken)"
    }

    /**
     * As a singleton, Cancelled matches by identity.
     */
    object Cancelled : AuthorizationFlowEvent
}
