/*
 * Plugs the login onboarding into navigation: startRoute is the route the router opens, and
 * provideFeaturesGraph inflates the onboarding's own graph for the given controller.
 */
package com.yandex.pay.inapps.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.presentation.navigation.api.AuthorizationFeature

/**
 * The login onboarding an unauthorized payer sees before the payment sheet.
 */
internal class AuthorizationDestination : AuthorizationFeature {

    override val startRoute: String
        get() = "yandex-pay://authorization"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_authorization_graph)
    }
}
