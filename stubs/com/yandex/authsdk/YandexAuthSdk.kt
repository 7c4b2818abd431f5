/*
 * Stand-in for the sign-in SDK (com.yandex.authsdk), which is not served here; sign-in is not
 * rebuilt. Only the members this SDK calls: the SDK built from its options, its result contract, and
 * the result and token types. The contract's intent names an action that no app here answers; the
 * activity result that comes back (as Android delivers any) becomes a token, a cancel or an error:
 * RESULT_OK with [YandexAuthSdk.EXTRA_TOKEN] is a token, RESULT_CANCELED a cancel, anything else an
 * error (with [YandexAuthSdk.EXTRA_ERROR] as its message when given). Nothing is granted here.
 */
package com.yandex.authsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class YandexAuthOptions(val context: Context)

/** What is asked for: the OAuth scopes; an empty set asks for those the client was registered with. */
class YandexAuthLoginOptions(val scopes: Set<String>)

class YandexAuthToken(val value: String)

class YandexAuthException(message: String) : Exception(message)

sealed interface YandexAuthResult {
    class Success(val token: YandexAuthToken) : YandexAuthResult
    object Cancelled : YandexAuthResult
    class Failure(val exception: YandexAuthException) : YandexAuthResult
}

class YandexAuthSdk private constructor(private val options: YandexAuthOptions) {

    val contract: ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult> =
        object : ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {

            override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent =
                Intent(ACTION_SIGN_IN)
                    .putExtra(EXTRA_CLIENT_PACKAGE, options.context.packageName)
                    .putExtra(EXTRA_SCOPES, input.scopes.toTypedArray())

            override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult {
                val token = intent?.getStringExtra(EXTRA_TOKEN)
                return when {
                    resultCode == Activity.RESULT_OK && !token.isNullOrEmpty() ->
                        YandexAuthResult.Success(YandexAuthToken(token))
                    resultCode == Activity.RESULT_CANCELED && intent?.hasExtra(EXTRA_ERROR) != true ->
                        YandexAuthResult.Cancelled
                    else -> YandexAuthResult.Failure(
                        YandexAuthException(intent?.getStringExtra(EXTRA_ERROR) ?: "Sign-in failed ($resultCode)")
                    )
                }
            }
        }

    companion object {
        const val ACTION_SIGN_IN = "com.yandex.authsdk.stub.action.SIGN_IN"
        const val EXTRA_CLIENT_PACKAGE = "com.yandex.authsdk.stub.extra.CLIENT_PACKAGE"
        const val EXTRA_SCOPES = "com.yandex.authsdk.stub.extra.SCOPES"
        const val EXTRA_TOKEN = "com.yandex.authsdk.stub.extra.TOKEN"
        const val EXTRA_ERROR = "com.yandex.authsdk.stub.extra.ERROR"

        fun create(options: YandexAuthOptions): YandexAuthSdk = YandexAuthSdk(options)
    }
}
