package com.yandex.pay.inapps.presentation.main

import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.network.models.features.FeatureFlag

/**
 * Arguments of the payment form.
 * @property paymentSessionKey Key of the payment session.
 * @property payConfig Config class.
 * @property paymentData Payment data.
 * @property requiredFeatureFlags Set of required [FeatureFlag]s.
 */
internal data class YPayContractArgs(
    val paymentSessionKey: PaymentSessionKey,
    val payConfig: BaseConfig,
    val paymentData: PaymentData,
    val requiredFeatureFlags: Set<FeatureFlag>,
)
