package com.yandex.pay.inapps.base.core.repositories.tfa

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Held only in memory, so it starts false for every new instance.
 */
internal class TfaCodeChallengeFailedCache {

    private val isTfaChallengeFailed = AtomicBoolean(false)

    fun get(): Boolean =
        isTfaChallengeFailed.get()

    fun save(value: Boolean) {
        isTfaChallengeFailed.set(value)
    }
}
