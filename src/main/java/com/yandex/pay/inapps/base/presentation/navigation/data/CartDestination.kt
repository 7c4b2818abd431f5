/*
 * Cart feature entry point: it inflates the cart graph and builds the cart route.
 */
package com.yandex.pay.inapps.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs
import com.yandex.pay.inapps.base.presentation.navigation.api.CartFeature
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.arguments.NavigationArg

internal class CartDestination : CartFeature {

    override val startRoute: String
        get() = "yandex-pay://cart"

    override fun provideFeaturesGraph(
        navController: NavController
    ): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_cart_graph)
    }

    /**
     * Unlike the other route builders here, this one builds ScreenRoute directly. The route equals
     * startRoute, and the CartArgs are stored as a parcelable argument under the key
     * "CartArgumentsDude".
     */
    override fun createCartRoute(args: CartArgs): ScreenRoute {
        return ScreenRoute(
            route = startRoute,
            args = mapOf(
                "CartArgumentsDude" to NavigationArg(NavType.ParcelableType(CartArgs::class.java), args)
            )
        )
    }
}
