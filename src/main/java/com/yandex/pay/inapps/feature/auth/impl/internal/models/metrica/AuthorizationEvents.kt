/*
 * Analytics events of the sign-in flow, each a singleton over Event that fixes its name and extra
 * parameters in its constructor call. The two outcome events share one name and differ only in the
 * result parameter, granted or cancelled.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal.models.metrica

import com.yandex.pay.inapps.core.analytics.api.Event

/**
 * Events of the sign-in screen. The description stays private to the class.
 */
internal sealed class AuthorizationEvents(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    private val description: String,
) : Event() {

    object AuthorizationRequested : AuthorizationEvents(
        name = "authorization_requested",
        description = "Sign-in opened for a payer who is not signed in",
    )

    object UserChangeAttempt : AuthorizationEvents(
        name = "authorization_user_change_attempt",
        description = "Account selection opened for a signed-in payer",
    )

    object AuthorizationHappenedGranted : AuthorizationEvents(
        name = AUTHORIZATION_HAPPENED,
        additionalParams = mapOf(RESULT to "granted"),
        description = "Sign-in ended with a token",
    )

    object AuthorizationHappenedCancelled : AuthorizationEvents(
        name = AUTHORIZATION_HAPPENED,
        additionalParams = mapOf(RESULT to "cancelled"),
        description = "Sign-in ended without a token",
    )

    /**
     * Shared by both outcome objects so they report under one event name with one parameter key.
     */
    private companion object {
        const val AUTHORIZATION_HAPPENED = "authorization_happened"
        const val RESULT = "result"
    }
}
