/*
 * Starts one polling run, taking the time mark at this call so the timeout in the options is
 * counted from here.
 */
@file:JvmName("PollingKt")

package com.yandex.pay.inapps.core.network.polling

import com.yandex.pay.inapps.core.network.utils.markNow

internal suspend fun <T> startPolling(
    pollFunc: suspend () -> T,
    nextStep: suspend (T) -> PollingStep,
    options: PollingOptions,
): Result<T> {
    return Polling(
        pollFunc = pollFunc,
        nextStep = nextStep,
        pollingOptions = options,
        startTimeMark = markNow(),
    ).poll()
}
