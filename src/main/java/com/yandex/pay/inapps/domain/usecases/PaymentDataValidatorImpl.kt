/*
 * Declares an injectable class that keeps a merchant-ID-by-URL use case and a base config as
 * private fields and defines no members.
 */
package com.yandex.pay.inapps.domain.usecases

import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.core.usecases.network.url.GetMerchantIdByUrlUseCase
import javax.inject.Inject

internal class PaymentDataValidatorImpl @Inject constructor(
    private val getMerchantIdByUrlUseCase: GetMerchantIdByUrlUseCase,
    private val baseConfig: BaseConfig,
)
