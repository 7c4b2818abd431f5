/*
 * Error feature entry point with a fixed start route. Its graph is inflated from the error
 * navigation resource each time provideFeaturesGraph is called, and it builds no routes of its
 * own.
 */
package com.yandex.pay.inapps.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.presentation.navigation.api.ErrorFeature

internal class ErrorDestination : ErrorFeature {

    override val startRoute: String
        get() = "yandex-pay://error"

    override fun provideFeaturesGraph(
        navController: NavController
    ): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_error_graph)
    }
}
