/*
 * Wraps one ScreenRoute for navigation and argument injection. startRouteNavigation navigates by
 * the route string parsed as a URI and returns this same instance, so an argument-copying method
 * can be chained after it.
 */
package com.yandex.pay.inapps.core.navigation.tools

import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator

import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.arguments.toBundle

public class ScreenRouteContext(
    screenRoute: ScreenRoute,
    private val baseOptionsFactory: (rootDestinationId: Int?) -> NavOptions
) {

    private val route = screenRoute.route
    private val navOptions = screenRoute.navOptions
    private val args = screenRoute.args

    public fun startRouteNavigation(
        navController: NavController,
        popUpToRoot: Int? = null,
        extras: FragmentNavigator.Extras? = null,
    ): ScreenRouteContext {
        // The qualified this reads the field, which the local shadows. popUpToRoot reaches the
        // factory only when the route has no NavOptions of its own.
        val navOptions = this@ScreenRouteContext.navOptions
            ?: baseOptionsFactory(popUpToRoot)

        val direction = route.toUri()
        navController.navigate(
            direction,
            navOptions,
            extras
        )
        return this
    }

    /**
     * Copies every entry of the args bundle into the handle under the same key, overwriting any
     * value already stored there.
     */
    public fun insertArgsToSavedStateHandle(savedStateHandle: SavedStateHandle) {
        val bundle = args.toBundle()
        bundle.keySet().forEach { key ->
            val value = bundle.get(key)
            savedStateHandle.set(key, value)
        }
    }

    /**
     * Merges args into whichever entry is current at call time, so after navigating it targets the
     * new screen; it does nothing if there is no entry or that entry has no arguments bundle.
     */
    public fun insertArgsBackStackEntryArguments(navController: NavController) {
        val backStackEntry = navController.currentBackStackEntry ?: return
        backStackEntry.arguments?.putAll(args.toBundle())
    }
}
