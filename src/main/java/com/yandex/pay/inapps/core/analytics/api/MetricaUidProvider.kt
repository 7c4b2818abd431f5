/*
 * Contract for receiving the user identifier as a typed MetricaUid.
 */
package com.yandex.pay.inapps.core.analytics.api

internal interface MetricaUidProvider {

    fun provideUserUid(uid: MetricaUid)

}
