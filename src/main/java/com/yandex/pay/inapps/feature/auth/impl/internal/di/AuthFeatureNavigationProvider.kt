/*
 * Supplies the Auth navigation graph by inflating it from the login SDK's resources with the
 * caller's NavController. Each call returns a freshly inflated graph.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal.di

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.inapps.feature.auth.impl.loginsdk.R

/**
 * Internal implementation of [FeatureNavigationProvider] for the Auth feature.
 */
internal class AuthFeatureNavigationProvider : FeatureNavigationProvider {
    override fun provideFeatureNavGraph(
        navController: NavController
    ): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_authorize_graph)
    }
}
