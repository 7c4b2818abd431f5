/*
 * Turns the intent that started the payment activity into its arguments, wrapping the outcome in a
 * Result so no exception escapes parseArgs. Each required parcelable is read under its extra key
 * with its class, and the first missing one ends the parse with a message naming that key.
 */
package com.yandex.pay.inapps.presentation.activity.intentparser

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.network.models.features.FeatureFlag
import com.yandex.pay.inapps.presentation.main.YPayContractArgs

/**
 * Reads the payment form's arguments from the extras IntentFactory writes. A missing session key,
 * config or payment data fails with [YPayArgsParsingException]; missing flags mean none.
 */
internal class YPayContractArgsParser {

    fun parseArgs(activity: Activity): Result<YPayContractArgs> = runCatching {
        // A null intent fails the same way as a missing extra, as a Failure holding
        // YPayArgsParsingException.
        val intent = activity.intent ?: throw YPayArgsParsingException("No intent")
        YPayContractArgs(
            paymentSessionKey = intent.requireExtra(SESSION_KEY_EXTRA, PaymentSessionKey::class.java),
            payConfig = intent.requireExtra(CONFIG_EXTRA, BaseConfig::class.java),
            paymentData = intent.requireExtra(PAYMENT_DATA_EXTRA, PaymentData::class.java),
            requiredFeatureFlags = FeatureFlag.readFromString(intent.getStringExtra(REQUIRED_FEATURE_FLAGS_EXTRA)),
        )
    }

    /**
     * An absent extra, e.g. no config_extra_key, fails with the message "Missing argument:
     * config_extra_key".
     */
    private fun <T : Parcelable> Intent.requireExtra(key: String, clazz: Class<T>): T =
        IntentCompat.getParcelableExtra(this, key, clazz)
            ?: throw YPayArgsParsingException("Missing argument: $key")

    /**
     * [finishReason] becomes the message of the Failure the activity finishes with.
     */
    class YPayArgsParsingException(val finishReason: String) : Exception(finishReason)

    /**
     * These keys must match the ones the intent's writer uses; a renamed key reads as missing.
     */
    private companion object {
        const val SESSION_KEY_EXTRA = "session_key_extra_key"
        const val CONFIG_EXTRA = "config_extra_key"
        const val PAYMENT_DATA_EXTRA = "payment_data_extra_key"
        const val REQUIRED_FEATURE_FLAGS_EXTRA = "required_feature_flags"
    }
}
