/*
 * Implements the payment navigation contract by building each screen route as a path under one
 * custom-scheme host and by inflating the payment navigation graph. Each create method passes a
 * path to createFeatureRoute, plus a single named argument for screens that take input. The
 * argument keys and path strings must match what the inflated graph and the destination screens
 * expect.
 */
package com.yandex.pay.inapps.presentation.navigation.destination

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.arguments.NavigationArg
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailData
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature

internal class PaymentDestination : PaymentFeature {
    private val paymentHost = "yandex-pay://inapps_payment"

    override val startRoute: String
        get() = paymentHost

    /**
     * The graph is built from the ypay_payment_graph XML resource through the controller's
     * inflater, not in code.
     */
    override fun provideFeaturesGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_payment_graph)
    }

    override fun createSplashScreenRoute(): ScreenRoute {
        return createFeatureRoute(route = "$paymentHost/startup/splash")
    }

    override fun createSplashScreenServerErrorRoute(): ScreenRoute {
        return createFeatureRoute(route = "$paymentHost/startup/splash_server_error")
    }

    /**
     * Calls createFeatureRoute with no path or arguments, so this route depends on that method's
     * defaults.
     */
    override fun createPaymentRoute(): ScreenRoute {
        return createFeatureRoute()
    }

    /**
     * Wraps the result object as a Parcelable navigation argument under payment_result, so the
     * receiving screen must read the same key and type.
     */
    override fun createSuccessScreenRoute(arg: PaymentResultSuccessData): ScreenRoute {
        return createFeatureRoute(
            route = "$paymentHost/result/success",
            args = mapOf(
                "payment_result" to NavigationArg(
                    type = NavType.ParcelableType(PaymentResultSuccessData::class.java),
                    value = arg
                )
            )
        )
    }

    override fun createFailScreenRoute(arg: PaymentResultFailData): ScreenRoute {
        return createFeatureRoute(
            route = "$paymentHost/result/fail",
            args = mapOf(
                "payment_result_fail" to NavigationArg(
                    type = NavType.ParcelableType(PaymentResultFailData::class.java),
                    value = arg
                )
            )
        )
    }

    override fun createNewCardChallengeScreenRoute(args: NewCardChallengeArgs): ScreenRoute {
        return createFeatureRoute(
            route = "$paymentHost/addnewcardchallenge",
            args = mapOf(
                "transaction_args_key" to NavigationArg(
                    type = NavType.ParcelableType(NewCardChallengeArgs::class.java),
                    value = args
                )
            )
        )
    }

    /**
     * The QR URL is the only String argument here, so it uses NavType.StringType instead of a
     * Parcelable type.
     */
    override fun createBankSelectionRoute(qrUrl: String): ScreenRoute {
        return createFeatureRoute(
            route = "$paymentHost/processing/bankselection",
            args = mapOf(
                "qr_url" to NavigationArg(
                    type = NavType.StringType,
                    value = qrUrl
                )
            )
        )
    }

    /**
     * The screens from here down take no arguments and differ only in their path.
     */
    override fun createBillingContactRoute(): ScreenRoute {
        return createFeatureRoute(
            route = "$paymentHost/contacts/billing_contact"
        )
    }

    override fun createLoadingScreenRoute(): ScreenRoute {
        return createFeatureRoute(
            route = "$paymentHost/processing/loading"
        )
    }

    override fun createPayment3DSScreenRoute(): ScreenRoute {
        return createFeatureRoute(
            route = "$paymentHost/processing/confirm3ds"
        )
    }

    override fun createTfaCodeChallengeScreenRoute(): ScreenRoute {
        return createFeatureRoute(
            route = "$paymentHost/processing/tfacodechallenge"
        )
    }
}
