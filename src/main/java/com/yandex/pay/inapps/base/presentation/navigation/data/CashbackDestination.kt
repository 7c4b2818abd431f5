package com.yandex.pay.inapps.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.presentation.navigation.api.CashbackFeature

internal class CashbackDestination : CashbackFeature {

    override val startRoute: String
        get() = "yandex-pay://cashback"

    override fun provideFeaturesGraph(
        navController: NavController
    ): NavGraph {
        // Each call inflates a new NavGraph from the resource. No route arguments are defined
        // here.
        return navController.navInflater.inflate(R.navigation.ypay_cashback_graph)
    }
}
