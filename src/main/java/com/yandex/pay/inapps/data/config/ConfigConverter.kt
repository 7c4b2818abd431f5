/*
 * Maps the public YPayConfig to the internal BaseConfig, always as a BoltConfig with converted
 * merchant data and an environment translated by EnvironmentConverter.
 */
package com.yandex.pay.inapps.data.config

import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.base.converters.toBaseMerchantData
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import javax.inject.Inject

internal class ConfigConverter @Inject constructor(
    private val environmentConverter: EnvironmentConverter,
) {
    fun convert(from: YPayConfig): BaseConfig {
        return BoltConfig(
            merchantData = from.merchantData.toBaseMerchantData(),
            environment = environmentConverter.convert(from.environment),
        )
    }
}
