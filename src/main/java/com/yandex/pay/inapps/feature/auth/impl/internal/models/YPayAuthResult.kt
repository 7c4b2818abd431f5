package com.yandex.pay.inapps.feature.auth.impl.internal.models

import com.yandex.pay.inapps.core.auth.model.OAuthToken

/**
 * How a sign-in or account selection ended.
 */
internal sealed interface YPayAuthResult {

    class Success(val token: OAuthToken) : YPayAuthResult

    object Cancelled : YPayAuthResult

    class Failure(val error: Throwable) : YPayAuthResult
}
