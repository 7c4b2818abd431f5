/*
 * External link feature: it inflates its graph and builds a route for a given url.
 */
package com.yandex.pay.inapps.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.arguments.NavigationArg

internal class ExternalLinkDestination : ExternalLinkFeature {

    override val startRoute: String
        get() = "yandex-pay://external/link?url="

    override fun createExternalLinkScreen(url: String): ScreenRoute {
        return createFeatureRoute(
            route = startRoute + url,
            args = mapOf("url" to NavigationArg(NavType.StringType, url))
        )
    }

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_external_link_graph)
    }
}
