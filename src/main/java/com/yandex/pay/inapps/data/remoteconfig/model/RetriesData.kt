/*
 * Holds a Long timeout and an Int retry count, either of which may be null.
 */
package com.yandex.pay.inapps.data.remoteconfig.model

internal data class RetriesData(
    val timeoutMs: Long?,
    val retriesCount: Int?
)
