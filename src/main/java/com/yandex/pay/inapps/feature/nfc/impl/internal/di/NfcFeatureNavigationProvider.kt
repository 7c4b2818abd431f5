/*
 * Gives host navigation the NFC scanner graph, inflated from this feature's navigation resource
 * through the caller's NavController. Each call inflates a new NavGraph.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.di

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.inapps.feature.nfc.impl.R

internal class NfcFeatureNavigationProvider : FeatureNavigationProvider {

    override fun provideFeatureNavGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_nfc_scanner_graph)
    }
}
