package com.yandex.pay.inapps.core.network.models.time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * A point in wall-clock time, [value] in milliseconds since the epoch (see markNow).
 */
data class TimeMark(val value: Long) {

    /**
     * Time passed since this mark.
     */
    fun elapsedNow(): Duration = (System.currentTimeMillis() - value).milliseconds
}
