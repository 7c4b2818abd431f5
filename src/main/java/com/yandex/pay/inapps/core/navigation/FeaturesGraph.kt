/*
 * Declares how a feature supplies its navigation graph and its start route, and builds ScreenRoute
 * values to navigate into that feature.
 */
package com.yandex.pay.inapps.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import com.yandex.pay.inapps.core.navigation.arguments.NavigationArg

interface FeaturesGraph {

    fun provideFeaturesGraph(navController: NavController): NavGraph

    val startRoute: String

    /**
     * Copies its inputs into a ScreenRoute without checking that the route exists in the graph; by
     * default it targets startRoute.
     */
    fun createFeatureRoute(
        route: String = startRoute,
        options: NavOptions? = null,
        args: Map<String, NavigationArg<*>> = mapOf(),
    ): ScreenRoute = ScreenRoute(
        route = route,
        navOptions = options,
        args = args,
    )
}
