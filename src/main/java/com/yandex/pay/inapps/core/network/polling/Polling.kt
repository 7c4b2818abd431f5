/*
 * Calls a suspending function repeatedly until its result counts as done, a non-network error is
 * thrown, or the timeout measured from the start mark has passed. poll and retry call each other,
 * with a delay between attempts.
 */
package com.yandex.pay.inapps.core.network.polling

import com.yandex.pay.inapps.core.network.exceptions.NetworkException
import com.yandex.pay.inapps.core.network.models.time.TimeMark
import kotlin.time.Duration
import kotlinx.coroutines.delay

internal class Polling<T>(
    private val pollFunc: suspend () -> T,
    private val nextStep: suspend (value: T) -> PollingStep,
    private val pollingOptions: PollingOptions,
    private val startTimeMark: TimeMark,
) {

    suspend fun poll(): Result<T> {
        val result = runCatching { pollFunc() }

        val exception = result.exceptionOrNull()

        if (exception != null) {
            when {
                // A missing network either rethrows the error or waits for the interval set by the
                // policy instead of the regular one.
                exception is NetworkException.MissingNetworkException -> {
                    when (val policy = pollingOptions.missingNetworkPolicy) {
                        MissingNetworkPolicy.StopPolling -> throw exception
                        is MissingNetworkPolicy.ResumePolling -> return retry(policy.nextInterval)
                    }
                }
                else -> throw exception
            }
        }
        else if (result.isSuccess) {
            return when (nextStep(result.getOrThrow())) {
                PollingStep.Done -> result
                PollingStep.Retry -> retry(pollingOptions.interval)
            }
        }

        return result
    }

    private suspend fun retry(nextInterval: Duration): Result<T> {
        // Timeout is checked only before a retry, so a slow attempt still returns its value; e.g.
        // with a 30s timeout, reaching this check 31s after the start throws.
        val elapsed = startTimeMark.elapsedNow()

        if (elapsed > pollingOptions.timeout) {
            throw PollingException("Timeout reached")
        }

        delay(nextInterval)
        return poll()
    }
}
