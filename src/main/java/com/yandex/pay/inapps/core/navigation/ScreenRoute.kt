/*
 * Holds one navigation target: a route string, optional NavOptions, and named arguments that
 * default to empty.
 */
package com.yandex.pay.inapps.core.navigation

import androidx.navigation.NavOptions
import com.yandex.pay.inapps.core.navigation.arguments.NavigationArg

data class ScreenRoute(
    val route: String,
    val navOptions: NavOptions? = null,
    val args: Map<String, NavigationArg<*>> = mapOf(),
)
