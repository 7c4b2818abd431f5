/*
 * Carries the merchant id that the remote config fetch is keyed by.
 */
package com.yandex.pay.inapps.data.remoteconfig

internal data class RemoteConfigDependencies(
    val merchantId: String,
)
