/*
 * Builds this activity's base context from the SDK-wide locale and theme before the activity
 * attaches it. attachBaseContext first copies an optional locale name from the launching intent
 * into YPay.locale. It then maps YPay.locale and YPay.theme to a language code and a night mode,
 * and wraps the incoming context in a configuration context that carries them. updateLocale must
 * run first so that a locale passed in the intent wins over the current one.
 */
package com.yandex.pay.inapps.base.presentation.activity.localization

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.yandex.pay.inapps.base.api.YPay
import com.yandex.pay.inapps.base.mappers.toLanguageCode
import com.yandex.pay.inapps.base.mappers.toAppCompatDelegateEnum
import com.yandex.pay.inapps.core.strings.LanguageCode
import java.util.Locale

internal open class LocalizedActivity : AppCompatActivity() {

    private companion object {
        internal const val EXTRA_LOCALE = "locale_overlay"
    }

    override fun attachBaseContext(newBase: Context) {
        updateLocale()
        super.attachBaseContext(createOverrideConfigurationContext(newBase))
    }

    private fun createOverrideConfigurationContext(context: Context): Context {
        val languageCode = YPay.locale.toLanguageCode()
        val mode = YPay.theme.toAppCompatDelegateEnum()
        return createConfig(context, languageCode, mode)
    }

    /**
     * Applies the given language (if any) as the default and configuration locale,
     * sets the delegate's night mode and returns a context built from the resulting configuration.
     */
    private fun createConfig(
        context: Context,
        code: LanguageCode?,
        @AppCompatDelegate.NightMode nightMode: Int
    ): Context {
        val config = context.resources.configuration
            // With a null code, the default and configuration locales stay as they are and only
            // the night mode is applied.
            code?.let {
                val locale = Locale(code.code)
                // Locale.setDefault changes the process-wide default, not just this activity's
                // resources.
                Locale.setDefault(locale)
                config.setLocale(locale)
            }
        delegate.localNightMode = nightMode
        return context.createConfigurationContext(config)
    }

    private fun updateLocale() {
        val code = intent?.getStringExtra(EXTRA_LOCALE)
        // A missing extra or a null intent leaves YPay.locale unchanged. Otherwise the string must
        // be a name that Locale.valueOf accepts.
        code?.let { YPay.locale = com.yandex.pay.inapps.base.api.Locale.valueOf(code) }
    }
}
