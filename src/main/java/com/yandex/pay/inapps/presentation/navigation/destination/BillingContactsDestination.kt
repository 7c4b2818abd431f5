package com.yandex.pay.inapps.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.navigation.api.BillingContactsFeature

/**
 * The payer's billing contact, opened from the user settings. Its screen is the payment graph's
 * billing contact screen, so the route is PaymentDestination's, and the graph this feature adds is
 * empty: the payment graph is added once, by PaymentDestination.
 */
internal class BillingContactsDestination : BillingContactsFeature {

    override val startRoute: String
        get() = PaymentDestination().createBillingContactRoute().route

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_billing_contacts_graph)
    }
}
