/*
 * Holds the activity lookup function and the NavController that FullscreenNavigatorImpl drives.
 * Equality compares both properties.
 */
package com.yandex.pay.inapps.core.navigation.fullscreen

import android.app.Activity
import androidx.navigation.NavController

internal class FullscreenNavigatorSettings(
    val activityResolver: () -> Activity,
    val navController: NavController
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullscreenNavigatorSettings) return false

        // Function values are compared with their own equals. Two settings built from different
        // lambda instances may therefore compare unequal even if the lambdas behave the same.
        if (activityResolver != other.activityResolver) return false
        if (navController != other.navController) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activityResolver.hashCode()
        result = 31 * result + navController.hashCode()
        return result
    }

    override fun toString(): String =
        "FullscreenNavigatorSettings(activityResolver=$activityResolver, navController=$navController)"
}
