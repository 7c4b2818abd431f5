/*
 * Maps server auth-method strings to AuthMethod values. Any string other than the two exact,
 * case-sensitive matches gives null.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.cards.AuthMethod
import javax.inject.Inject

internal class AuthMethodConverter @Inject constructor() {

    fun convert(from: String) = when (from) {
        "PAN_ONLY" -> AuthMethod.PanOnly
        "CLOUD_TOKEN" -> AuthMethod.CloudToken
        else -> null
    }
}
