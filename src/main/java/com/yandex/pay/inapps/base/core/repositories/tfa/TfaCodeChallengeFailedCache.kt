/*
 * Holds one in-memory flag recording whether a TFA code challenge failed; it starts false and is
 * not persisted.
 */
package com.yandex.pay.inapps.base.core.repositories.tfa

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class TfaCodeChallengeFailedCache @Inject constructor() {

    /**
     * Atomic, so a write on one thread is seen by reads on others.
     */
    private val isTfaChallengeFailed = AtomicBoolean(false)

    fun get(): Boolean =
        isTfaChallengeFailed.get()

    fun save(value: Boolean) {
        isTfaChallengeFailed.set(value)
    }
}
