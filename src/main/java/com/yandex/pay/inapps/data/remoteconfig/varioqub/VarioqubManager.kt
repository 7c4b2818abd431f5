/*
 * Fetches remote configuration per merchant from the Varioqub SDK and keeps the parsed result in
 * memory. getConfig is the one entry point. Under a mutex it returns a cached entry, or on a miss
 * it resets the SDK's global client features to build, SDK version, host package and merchant
 * values. It then fetches with up to three attempts, activates the config and reads it into
 * RemoteConfigData. The constructor initialises the SDK first, with a token chosen by build type.
 * The value readers turn missing, malformed or throwing lookups into null fields rather than
 * errors.
 */
package com.yandex.pay.inapps.data.remoteconfig.varioqub

import android.content.Context
import com.yandex.pay.inapps.core.finances.builders.toFinancialAmountOrNull
import com.yandex.pay.inapps.core.utils.ext.DebugLog
import com.yandex.pay.inapps.core.utils.ext.isInternalBuild
import com.yandex.pay.inapps.core.utils.ext.isReleaseBuild
import com.yandex.pay.inapps.core.utils.BuildConfig
import com.yandex.pay.inapps.data.remoteconfig.RemoteConfigProvider
import com.yandex.pay.inapps.data.remoteconfig.model.BannerData
import com.yandex.pay.inapps.data.remoteconfig.model.FeatureTogglesData
import com.yandex.pay.inapps.data.remoteconfig.model.RemoteConfigData
import com.yandex.pay.inapps.data.remoteconfig.model.RetriesData
import com.yandex.pay.inapps.data.remoteconfig.model.WebViewPaymentData
import com.yandex.varioqub.config.FetchError
import com.yandex.varioqub.config.OnFetchCompleteListener
import com.yandex.varioqub.config.Varioqub
import com.yandex.varioqub.config.VarioqubSettings
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wrapper for VarioQub SDK, contains cache for config data per merchant
 */
internal class VarioqubManager @Inject constructor(
    private val context: Context
) : RemoteConfigProvider {

    /**
     * Serialises whole getConfig calls, because client features live on the shared Varioqub object
     * and one merchant's features must not be swapped out while another merchant's fetch is
     * running.
     */
    private val mutex = Mutex()
    /**
     * Keyed by merchantId and only ever added to, so each merchant has at most one successful
     * fetch per instance. Failed fetches store nothing.
     */
    private val configsMap = mutableMapOf<String, RemoteConfigData>()

    init {
        Varioqub.init(
            VarioqubSettings.Builder(
                if (isInternalBuild()) {
                    // Two build flags select one of four tokens; for example, an internal release
                    // build gets INTERNAL_APP_TOKEN_RELEASE.
                    if (isReleaseBuild()) INTERNAL_APP_TOKEN_RELEASE else INTERNAL_APP_TOKEN_DEBUG
                } else {
                    if (isReleaseBuild()) APP_TOKEN_RELEASE else APP_TOKEN_DEBUG
                }
            ).withThrottleInterval(1).build(),
            VarioqubAdapter(),
            context
        )
    }

    override suspend fun getConfig(merchantId: String): RemoteConfigData? = mutex.withLock {
        // A cache hit leaves the lambda straight away with the stored object. No SDK call is made
        // and the lock is still released.
        configsMap[merchantId]?.let { return@withLock it }

        DebugLog.d(TAG, "Download config for merchantID = $merchantId")
        // Wiping the features first means nothing left over from an earlier call is sent with this
        // merchant's fetch.
        clearCurrentFeatures()
        setNewFeatures(merchantId)
        // The order is clear, put, fetch, then activate, then read. Values are read only after
        // activateConfig, so they follow the fetch just made.
        if (syncConfig()) {
            activateCurrentConfig()
            return@withLock getConfigData().also {
                configsMap[merchantId] = it
            }
        }

        // Failure is not cached, so the next call for the same merchant tries the network again.
        null
    }

    private fun clearCurrentFeatures() {
        Varioqub.clearClientFeatures()
    }

    private fun setNewFeatures(merchantId: String) = with(Varioqub) {
        putClientFeature(IS_INTERNAL_BUILD_KEY, BuildConfig.IS_INTERNAL.toString())
        putClientFeature(SDK_VERSION_KEY, SDK_VERSION)
        putClientFeature(HOST_PACKAGE_NAME_KEY, context.applicationContext.packageName)
        putClientFeature(MERCHANT_ID_KEY, merchantId)
    }

    private suspend fun syncConfig(): Boolean {
        var syncSuccess = false
        with(MAX_FETCH_RETRIES) {
            repeat(this) {
                // The success check runs at the start of the next iteration. With three attempts,
                // a success on attempt two returns on the third pass without fetching again.
                if (syncSuccess) return syncSuccess
                syncSuccess = suspendCancellableCoroutine<Boolean> { cont ->
                    Varioqub.fetchConfig(object : OnFetchCompleteListener {

                        override fun onSuccess() {
                            DebugLog.d(TAG, "Config fetching success")
                            // Resuming only while active avoids resuming a cancelled continuation,
                            // and a second callback cannot resume it twice, which would throw.
                            if (cont.isActive)
                                cont.resume(true)
                        }

                        override fun onError(message: String, error: FetchError) {
                            DebugLog.d(TAG, "Config fetching error ($error) with message: $message")

                            if (cont.isActive)
                                cont.resume(false)
                        }
                    })
                }
            }
        }
        // Reached after the third attempt, or when every attempt failed; then it is false.
        return syncSuccess
    }

    private fun getConfigData(): RemoteConfigData {
        return RemoteConfigData(
            webViewPaymentData = getWebViewPaymentData(),
            featureTogglesData = getFeatureTogglesData(),
            bannerData = getBannerData(),
            retriesData = getRetriesData(),
        )
    }

    private fun getWebViewPaymentData(): WebViewPaymentData = with(Varioqub) {
        WebViewPaymentData(
            forceWebViewPayment = getBooleanOrNull(FORCE_WEBVIEW_PAYMENT_KEY),
            webViewUserAgent = getStringOrNull(WEBVIEW_USER_AGENT_KEY),
            webViewClientID = getStringOrNull(WEBVIEW_CLIENT_ID_KEY),
            webViewContractVersion = getStringOrNull(WEBVIEW_CONTRACT_VERSION_KEY)
        )
    }

    private fun getFeatureTogglesData(): FeatureTogglesData = with(Varioqub) {
        FeatureTogglesData(
            isUserSbpTokensEnabled = getBooleanOrNull(USER_BANK_PAYMENT_TOKENS_ENABLED),
            isSplitDiscountEnabled = getBooleanOrNull(USER_DISCOUNT_SPLIT_ENABLED),
            isTrialToggleFeatureEnabled = getBooleanOrNull(TRIAL_AND_TOGGLE_ENABLED),
            isCashbackV2FeatureEnabled = getBooleanOrNull(CASHBACK_V2_ENABLED),
        )
    }

    private fun getBannerData(): BannerData = with(Varioqub) {
        BannerData(
            bannerTrialPeriod = getLongOrNull(BANNER_TRIAL_PERIOD_KEY),
            bannerPlusPrice = getStringOrNull(BANNER_PLUS_PRICE_KEY)?.toFinancialAmountOrNull(),
            bannerBonusPoints = getLongOrNull(BANNER_BONUS_POINTS_KEY),
            bannerWithoutCardCashback = getStringOrNull(BANNER_WITHOUT_CARD_CASHBACK_KEY),
            bannerOtherCashback = getStringOrNull(BANNER_OTHER_CASHBACK_KEY)
        )
    }

    private fun getRetriesData(): RetriesData = with(Varioqub) {
        RetriesData(
            timeoutMs = getLongOrNull(TIMEOUT_MS_KEY),
            retriesCount = getLongOrNull(MAX_RETRIES_KEY)?.toInt()
        )
    }

    private fun activateCurrentConfig() {
        Varioqub.activateConfig()
    }

    /**
     * toBooleanStrictOrNull accepts only exactly "true" or "false", so "True" or "1" yields null.
     * runCatching also maps any exception from getValue to null.
     */
    private fun Varioqub.getBooleanOrNull(key: String): Boolean? = runCatching {
        getValue(key)?.value?.toBooleanStrictOrNull()
    }.getOrNull()

    private fun Varioqub.getStringOrNull(key: String): String? = runCatching {
        getValue(key)?.value
    }.getOrNull()

    /**
     * Non-integer text yields null; for example "1500" gives 1500 but "1.5" gives null.
     */
    private fun Varioqub.getLongOrNull(key: String): Long? = runCatching {
        getValue(key)?.value?.toLongOrNull()
    }.getOrNull()

    companion object {
        private const val APP_TOKEN_DEBUG = "appmetrica.<DEBUG_APP_ID>"
        private const val APP_TOKEN_RELEASE = "appmetrica.<RELEASE_APP_ID>"

        private const val INTERNAL_APP_TOKEN_DEBUG = "appmetrica.<INTERNAL_DEBUG_APP_ID>"
        private const val INTERNAL_APP_TOKEN_RELEASE = "appmetrica.<INTERNAL_RELEASE_APP_ID>"

        // Sent as the sdk_version client feature on every fetch.
        private const val SDK_VERSION = "1.2.0"

        // These four keys are written as client features before each fetch. The keys below are
        // read from the activated config.
        private const val IS_INTERNAL_BUILD_KEY = "is_internal"
        private const val SDK_VERSION_KEY = "sdk_version"
        private const val HOST_PACKAGE_NAME_KEY = "host_app_package"
        private const val MERCHANT_ID_KEY = "merchant_id"

        private const val FORCE_WEBVIEW_PAYMENT_KEY = "force_webview_payment"
        private const val WEBVIEW_USER_AGENT_KEY = "webview_user_agent"
        private const val WEBVIEW_CLIENT_ID_KEY = "webview_client_id"
        private const val WEBVIEW_CONTRACT_VERSION_KEY = "webview_contract_version"

        private const val USER_BANK_PAYMENT_TOKENS_ENABLED = "user_bank_payment_tokens_enabled"
        private const val TRIAL_AND_TOGGLE_ENABLED = "feature_trial_and_toggle"
        private const val USER_DISCOUNT_SPLIT_ENABLED = "feature_user_discount_split"
        private const val CASHBACK_V2_ENABLED = "feature_cashback_v2_enabled"

        private const val BANNER_TRIAL_PERIOD_KEY = "banner_trial_period"
        private const val BANNER_PLUS_PRICE_KEY = "banner_plus_price"
        private const val BANNER_BONUS_POINTS_KEY = "banner_bonus_points"
        private const val BANNER_WITHOUT_CARD_CASHBACK_KEY = "banner_without_card_cashback"
        private const val BANNER_OTHER_CASHBACK_KEY = "banner_other_cashback"

        private const val TIMEOUT_MS_KEY = "retry_policy_timeout_ms"
        private const val MAX_RETRIES_KEY = "retry_policy_max_retries"

        // This counts total fetch attempts, including the first, so 3 means at most three
        // fetchConfig calls per cache miss.
        private const val MAX_FETCH_RETRIES = 3

        private const val TAG = "RemoteConfig"
    }
}
