/*
 * Adapts the sign-in SDK's own result contract. createIntent passes the requested scopes as login
 * options, and parseResult maps each of the SDK's three outcomes to the matching YPayAuthResult.
 * Only the token's value is copied into an OAuthToken.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal.presentation

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.feature.auth.impl.internal.models.OAuthScope
import com.yandex.pay.inapps.feature.auth.impl.internal.models.YPayAuthResult
import javax.inject.Inject

/**
 * The sign-in SDK's result contract in the SDK's own terms: asks for the given scopes and gives
 * back a [YPayAuthResult].
 */
internal class AuthResultContract @Inject constructor(
    private val authSdk: YandexAuthSdk,
) : ActivityResultContract<OAuthScope, YPayAuthResult>() {

    /**
     * The scope set is passed through unchanged, including the empty set AuthFragment sends.
     */
    override fun createIntent(context: Context, input: OAuthScope): Intent =
        authSdk.contract.createIntent(context, YandexAuthLoginOptions(scopes = input.value))

    override fun parseResult(resultCode: Int, intent: Intent?): YPayAuthResult =
        when (val result = authSdk.contract.parseResult(resultCode, intent)) {
            is YandexAuthResult.Success -> YPayAuthResult.Success(OAuthToken(result.token.value))
            is YandexAuthResult.Failure -> YPayAuthResult.Failure(result.exception)
            // Cancelled is an object, so it is matched by equality instead of an is check.
            YandexAuthResult.Cancelled -> YPayAuthResult.Cancelled
        }
}
