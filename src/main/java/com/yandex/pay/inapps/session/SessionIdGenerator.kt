/*
 * Builds a session id from three dot-separated parts: the merchant id, an eight-character random
 * postfix and the timestamp taken at call time.
 */
package com.yandex.pay.inapps.session

import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.network.utils.markNow
import javax.inject.Inject

internal class SessionIdGenerator @Inject constructor(
    private val merchantData: MerchantData
) {

    fun generateSessionId(): SessionId {
        val timestamp = markNow()
        // For example, merchant id m1 gives m1.aB3dE9xZ followed by a dot and the timestamp value.
        return SessionId(
            "${merchantData.id.value}.${generateRandomPostfix()}.${timestamp.value}"
        )
    }

    private fun generateRandomPostfix(): String {
        val chars = CharArray(RANDOM_STRING_LENGTH)
        // The pool holds 62 characters (26 + 26 + 10), and each position is drawn independently,
        // so repeats are possible.
        val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        repeat(RANDOM_STRING_LENGTH) {
            chars[it] = charPool.random()
        }
        return chars.joinToString("")
    }

    private companion object {
        private const val RANDOM_STRING_LENGTH = 8
    }
}
