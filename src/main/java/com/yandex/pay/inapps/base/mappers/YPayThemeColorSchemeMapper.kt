/*
 * Converts the SDK colour-scheme choice into the AppCompatDelegate night-mode constant that
 * matches it.
 */
package com.yandex.pay.inapps.base.mappers

import androidx.appcompat.app.AppCompatDelegate
import com.yandex.pay.inapps.base.api.YPayThemeColorScheme

// substitutes for AppCompatDelegate.NightMode enum
internal fun YPayThemeColorScheme?.toAppCompatDelegateEnum(): Int {
    return when (this) {
        // A null scheme is treated like SYSTEM, so the device's night setting is followed.
        null -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        YPayThemeColorScheme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        YPayThemeColorScheme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        YPayThemeColorScheme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
    }
}
