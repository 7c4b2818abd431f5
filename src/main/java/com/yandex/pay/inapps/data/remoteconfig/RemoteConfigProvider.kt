/*
 * Fetches config data for a merchant; RemoteConfigImpl treats a null result as a failed sync.
 */
package com.yandex.pay.inapps.data.remoteconfig

import com.yandex.pay.inapps.data.remoteconfig.model.RemoteConfigData

internal interface RemoteConfigProvider {
    suspend fun getConfig(merchantId: String): RemoteConfigData?
}
