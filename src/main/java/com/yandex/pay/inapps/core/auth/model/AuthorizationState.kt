/*
 * Authorization is either NotAuthorized, or Authorized holding its OAuth token.
 */
package com.yandex.pay.inapps.core.auth.model

sealed interface AuthorizationState {

    object NotAuthorized : AuthorizationState

    data class Authorized(val token: OAuthToken) : AuthorizationState

}
