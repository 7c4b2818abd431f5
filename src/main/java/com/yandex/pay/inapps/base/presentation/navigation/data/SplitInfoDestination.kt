/*
 * Split info feature entry point: a fixed start route and a graph inflated from the split info
 * navigation resource on each provideFeaturesGraph call; it defines no route builder.
 */
package com.yandex.pay.inapps.base.presentation.navigation.data

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.presentation.navigation.api.SplitInfoFeature

internal class SplitInfoDestination : SplitInfoFeature {

    override val startRoute: String
        get() = "yandex-pay://split/info"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_split_info_graph)
    }
}
