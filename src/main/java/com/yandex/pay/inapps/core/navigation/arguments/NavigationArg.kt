package com.yandex.pay.inapps.core.navigation.arguments

import android.os.Bundle
import androidx.navigation.NavType

/**
 * Wrapper for navigation argument value with navarg type to put it in Bundle
 */
data class NavigationArg<T>(
    private val type: NavType<T>,
    private val value: T,
) {
    /**
     * Writes the value with its own NavType, so the Bundle entry keeps the declared type T.
     */
    fun putToBundle(bundle: Bundle, key: String) {
        type.put(bundle, key, value)
    }
}
