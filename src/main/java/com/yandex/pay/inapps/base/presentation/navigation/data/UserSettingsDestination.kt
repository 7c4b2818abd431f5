/*
 * User settings feature: it inflates its graph and builds the wizard route.
 */
package com.yandex.pay.inapps.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.presentation.navigation.api.UserSettingsFeature
import com.yandex.pay.inapps.core.navigation.ScreenRoute

internal class UserSettingsDestination : UserSettingsFeature {

    override val startRoute: String
        get() = "yandex-pay://usersettings"

    override fun createWizardSettingsRoute(): ScreenRoute {
        return createFeatureRoute(
            route = startRoute + "/wizard"
        )
    }

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_user_settings_graph)
    }
}
