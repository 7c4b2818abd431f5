package com.yandex.pay.inapps.core.network.utils

import com.yandex.pay.inapps.core.network.models.time.TimeMark

/**
 * Creates a TimeMark object representing the current time.
 *
 * @return A TimeMark object containing the current time in milliseconds.
 */
fun markNow(): TimeMark = TimeMark(System.currentTimeMillis())
