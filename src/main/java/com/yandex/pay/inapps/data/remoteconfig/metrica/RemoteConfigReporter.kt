/*
 * Declares a single reporting call taking a Long sync time and a success flag.
 */
package com.yandex.pay.inapps.data.remoteconfig.metrica

internal interface RemoteConfigReporter {
    fun sendSyncTime(syncTime: Long, success: Boolean)
}
