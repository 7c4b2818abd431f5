/*
 * Declares the payment feature's navigation contract. Each method returns a ScreenRoute for one
 * screen of the payment flow, and screens that need input take that data as a parameter.
 */
package com.yandex.pay.inapps.presentation.navigation.api

import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailData
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData

internal interface PaymentFeature : FeaturesGraph {
    fun createSplashScreenRoute(): ScreenRoute
    fun createSplashScreenServerErrorRoute(): ScreenRoute
    fun createPaymentRoute(): ScreenRoute
    fun createSuccessScreenRoute(arg: PaymentResultSuccessData): ScreenRoute
    fun createFailScreenRoute(arg: PaymentResultFailData): ScreenRoute
    fun createNewCardChallengeScreenRoute(args: NewCardChallengeArgs): ScreenRoute
    /**
     * The QR URL is passed on to the bank selection screen as its navigation argument.
     */
    fun createBankSelectionRoute(qrUrl: String): ScreenRoute
    fun createBillingContactRoute(): ScreenRoute
    fun createLoadingScreenRoute(): ScreenRoute
    fun createPayment3DSScreenRoute(): ScreenRoute
    fun createTfaCodeChallengeScreenRoute(): ScreenRoute
}
