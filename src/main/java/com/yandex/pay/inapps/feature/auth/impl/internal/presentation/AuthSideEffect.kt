package com.yandex.pay.inapps.feature.auth.impl.internal.presentation

/**
 * What the sign-in screen asks its fragment to launch.
 */
internal sealed interface AuthSideEffect {

    /** Sign-in of a payer who is not signed in. */
    object OpenYandexAuth : AuthSideEffect

    /** Account selection of a payer who is signed in. */
    object SelectUser : AuthSideEffect
}
