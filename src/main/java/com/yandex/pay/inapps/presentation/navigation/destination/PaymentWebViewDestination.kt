package com.yandex.pay.inapps.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.presentation.navigation.api.PaymentWebViewFeature

/**
 * The payment page in a web view, used instead of the native payment sheet when the remote config
 * forces it.
 */
internal class PaymentWebViewDestination : PaymentWebViewFeature {

    override val startRoute: String
        get() = "yandex-pay://payment_webview"

    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_payment_web_view_graph)
    }
}
