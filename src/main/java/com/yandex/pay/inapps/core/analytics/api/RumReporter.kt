/*
 * A suspending event sender that returns a Result, plus a setter for the user identifier.
 */
package com.yandex.pay.inapps.core.analytics.api

internal interface RumReporter {

    suspend fun sendEvent(
        event: Event,
        baseParams: Map<String, String>
    ): Result<Unit>

    fun setUid(uid: MetricaUid)

}
