/*
 * Stand-in for the Varioqub remote-config SDK (com.yandex.varioqub.config), which is not served here.
 * Only the members this SDK calls. There is no config server: the stand-in does a config server's
 * work from a setting, the system property "varioqub.config" holding comma-separated key=value pairs
 * (e.g. force_webview_payment=true,retry_policy_max_retries=5), read at each fetch. A fetch serves
 * those values; without the setting it serves none, so getValue gives null for every key and callers
 * keep their own defaults. Client features are kept in memory; each activated config is handed to
 * the host's AnalyticsAdapter.
 */
package com.yandex.varioqub.config

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object Varioqub {
    private const val TAG = "Varioqub"

    /** The setting the served values come from. */
    const val CONFIG_PROPERTY = "varioqub.config"

    @Volatile
    private var settings: VarioqubSettings? = null
    @Volatile
    private var adapter: AnalyticsAdapter? = null
    @Volatile
    private var context: Context? = null

    private val clientFeatures = ConcurrentHashMap<String, String>()

    private class Config(val values: Map<String, String>, val experiments: String)

    /** The last fetched config, waiting for [activateConfig]. */
    @Volatile
    private var fetched: Config? = null

    /** The config [getValue] reads. */
    @Volatile
    private var active: Config = Config(emptyMap(), "")

    @JvmStatic
    fun init(settings: VarioqubSettings, adapter: AnalyticsAdapter, context: Context) {
        this.settings = settings
        this.adapter = adapter
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun clearClientFeatures() = clientFeatures.clear()

    @JvmStatic
    fun putClientFeature(key: String, value: String) {
        clientFeatures[key] = value
    }

    @JvmStatic
    fun fetchConfig(listener: OnFetchCompleteListener) {
        val settings = settings
        if (settings == null) {
            listener.onError("Varioqub is not initialised", FetchError.NOT_INITIALIZED)
            return
        }
        Log.d(TAG, "fetch for ${settings.appToken} with client features $clientFeatures")
        val values = System.getProperty(CONFIG_PROPERTY).orEmpty().split(',')
            .mapNotNull { pair -> pair.split('=', limit = 2).takeIf { it.size == 2 } }
            .associate { (key, value) -> key.trim() to value.trim() }
        fetched = Config(values = values, experiments = "")
        listener.onSuccess()
    }

    @JvmStatic
    fun activateConfig() {
        val config = fetched ?: return
        fetched = null
        active = config
        val context = context ?: return
        adapter?.reportExperiments(context, config.experiments)
    }

    @JvmStatic
    fun getValue(key: String): ConfigValue? = active.values[key]?.let(::ConfigValue)
}

class VarioqubSettings private constructor(val appToken: String) {
    class Builder(private val appToken: String) {
        /** Kept for the call's sake: with no server there is nothing to throttle. */
        fun withThrottleInterval(seconds: Long): Builder = this

        fun build(): VarioqubSettings = VarioqubSettings(appToken)
    }
}

interface OnFetchCompleteListener {
    fun onSuccess()
    fun onError(message: String, error: FetchError)
}

enum class FetchError {
    NOT_INITIALIZED,
}

/** One flag value of the active config. */
class ConfigValue(val value: String)

/** The host's analytics side, given to [Varioqub.init]; told about each activated config. */
interface AnalyticsAdapter {
    fun reportExperiments(context: Context, experiments: String)
}
