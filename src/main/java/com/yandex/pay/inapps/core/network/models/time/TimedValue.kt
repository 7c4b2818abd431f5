package com.yandex.pay.inapps.core.network.models.time

import kotlin.time.Duration

/**
 * A value together with the time it took to obtain it.
 */
data class TimedValue<T>(val value: T, val duration: Duration)
