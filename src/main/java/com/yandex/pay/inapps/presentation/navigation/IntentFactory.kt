/*
 * Builds the Intent that opens YPayActivity, packing the injected session key and config with the
 * caller's payment data and required feature flags as extras.
 */
package com.yandex.pay.inapps.presentation.navigation

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.network.models.features.FeatureFlag
import com.yandex.pay.inapps.core.utils.ext.createIntent
import com.yandex.pay.inapps.presentation.main.YPayActivity
import javax.inject.Inject

internal class IntentFactory @Inject constructor(
    private val sessionKey: PaymentSessionKey,
    private val config: BaseConfig,
) {

    fun createIntent(context: Context, paymentData: PaymentData, requiredFeatureFlags: Set<FeatureFlag>): Intent {
        return createIntent(context, YPayActivity::class.java).apply {
            // SINGLE_TOP with CLEAR_TOP reuses an existing YPayActivity and drops the activities
            // above it, instead of stacking a second copy.
            addFlags(FLAG_ACTIVITY_SINGLE_TOP or FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("session_key_extra_key", sessionKey)
            putExtra("config_extra_key", config)
            putExtra("payment_data_extra_key", paymentData)
            // The flags are sent as one string produced by FeatureFlag.saveToString, not as a set.
            putExtra("required_feature_flags", FeatureFlag.saveToString(requiredFeatureFlags))
        }
    }

}
