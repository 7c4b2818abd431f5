package com.yandex.pay.inapps.core.design.extensions

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The first locale of this context's configuration (the one LocalizedActivity sets), or the
 * default locale when the configuration lists none.
 */
fun Context.getCurrentLocale(): Locale =
    ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()

/**
 * Property form of [getCurrentLocale]; its getter gets another JVM name so the two don't clash.
 */
val Context.currentLocale: Locale
    @JvmName("currentLocale")
    get() = getCurrentLocale()
