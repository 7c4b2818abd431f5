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

    public fun NavController.startRouteNavigation(
        popUpToRoot: Int? = null,
        extras: FragmentNavigator.Extras? = null,
    ) {
        // A route's own navOptions win; the factory, and so popUpToRoot, is used only when the
        // route has none.
        val navOptions = this@ScreenRouteContext.navOptions
            ?: baseOptionsFactory(popUpToRoot)

        val direction = route.toUri()
        navigate(
            direction,
            navOptions,
            extras
        )
    }

    public fun SavedStateHandle.insertArgsToSavedStateHandle() {
        val bundle = args.toBundle()
        // Each bundle entry is copied under the same key, overwriting any existing value.
        bundle.keySet().forEach { key ->
            val value = bundle.get(key)
            set(key, value)
        }
    }

    public fun NavController.insertArgsBackStackEntryArguments() {
        // With no current entry, or an entry without an arguments bundle, the args are not
        // written.
        val backStackEntry = currentBackStackEntry ?: return
        backStackEntry.arguments?.putAll(args.toBundle())
    }
}
