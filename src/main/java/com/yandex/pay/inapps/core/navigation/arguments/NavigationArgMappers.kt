/*
 * Maps a String to a StringType navigation argument, and writes a key-to-argument map into a fresh
 * Bundle with each argument under its key.
 */
package com.yandex.pay.inapps.core.navigation.arguments

import android.os.Bundle
import androidx.navigation.NavType

internal fun String.toNavArg(): NavigationArg<String?> = NavigationArg(NavType.StringType, this)

internal fun Map<String, NavigationArg<*>>.toBundle(): Bundle {
    return Bundle().apply {
        forEach { (key, arg) ->
            arg.putToBundle(this, key)
        }
    }
}
