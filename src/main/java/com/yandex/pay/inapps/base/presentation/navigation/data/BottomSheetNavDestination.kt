/*
 * Describes the bottom sheet feature: its start route, its inflated graph, and a route that opens
 * the container while carrying another screen's route and arguments.
 */
package com.yandex.pay.inapps.base.presentation.navigation.data

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.presentation.navigation.api.BottomSheetNavFeature
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.arguments.NavigationArg
import com.yandex.pay.inapps.core.navigation.arguments.toBundle
import com.yandex.pay.inapps.core.navigation.arguments.toNavArg

internal class BottomSheetNavDestination : BottomSheetNavFeature {

    override val startRoute: String
        get() = "yandex-pay://bottomsheet/nav"

    override fun provideFeaturesGraph(
        navController: NavController
    ): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_bottomsheet_nav_graph)
    }

    override fun createOpenBottomSheetWith(
        screenRoute: ScreenRoute
    ): ScreenRoute {
        // The target screen's arguments are packed into one Bundle, so they travel as a single
        // parcelable argument that BottomSheetNavViewModel later reads back.
        val nestedArgsBundle = screenRoute.args.toBundle()
        return createFeatureRoute(
            args = mapOf(
                "start_route" to screenRoute.route.toNavArg(),
                "nested_args_key" to NavigationArg(
                    type = NavType.ParcelableType(Bundle::class.java),
                    value = nestedArgsBundle
                )
            )
        )
    }
}
