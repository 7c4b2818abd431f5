/*
 * Launches the SDK as a merchant would, with an anonymous payer. Once the splash has routed on, it
 * pushes routes built by each feature through the fullscreen router one after another. The screen
 * name is recorded after each route. Arguments some routes need are made up in the test around a
 * 100.00 amount: paid-order success data, cart args, an external link and an SBP link. One list
 * assertion compares every recorded name in order.
 */
package com.yandex.pay.inapps.presentation

import android.os.Looper
import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.base.core.models.renderdetails.Cart
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs
import com.yandex.pay.inapps.base.presentation.navigation.api.BottomSheetNavFeature
import com.yandex.pay.inapps.base.presentation.navigation.api.CartFeature
import com.yandex.pay.inapps.base.presentation.navigation.api.CashbackFeature
import com.yandex.pay.inapps.base.presentation.navigation.api.ErrorFeature
import com.yandex.pay.inapps.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.inapps.base.presentation.navigation.api.SplitInfoFeature
import com.yandex.pay.inapps.base.presentation.navigation.api.UserSettingsFeature
import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.domain.usecases.paymentdetails.SuccessPaymentDetailsResponse
import com.yandex.pay.inapps.jobs.SdkUnderTest
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailData
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.toPaymentResultSuccessData
import com.yandex.pay.inapps.presentation.navigation.api.AuthorizationFeature
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature
import com.yandex.pay.inapps.presentation.navigation.api.PaymentWebViewFeature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Every route the destinations build opens its screen inside YPayActivity, launched the way a
 * merchant launches it (session from the public entry, intent from the launcher's contract).
 */
@RunWith(RobolectricTestRunner::class)
class YPayActivityRoutesTest {

    @Test
    fun everyRouteOpensItsScreen() = SdkUnderTest(paymentQuery = "amount=100.00").use { sdk ->
        sdk.launch()
        // Routes are pushed only after this point, so the splash's own navigation cannot replace
        // them.
        sdk.awaitScreen("LoginOnBoardingFragment") // the splash has routed on
        val backend = sdk.backend
        val component = sdk.component

        // Most routes are built by the payment feature, so it is fetched once and reused.
        val payment = sdk.feature<PaymentFeature>()
        val amount = FinancialAmount("100.00")
        // Success data comes from a minimal paid response: an empty cart whose total is the
        // amount, and no payment method or metadata.
        val paid = SuccessPaymentDetailsResponse.Success(
            orderId = OrderId("order-1"),
            currencyCode = CurrencyCode.RUB,
            merchantName = "Shop",
            cart = Cart(items = emptyList(), total = amount, cartId = null, externalId = null, coupons = null, discounts = null, measurements = null),
            paymentMethod = null,
            isPrepayment = false,
            metadata = null,
        ).toPaymentResultSuccessData()

        // Each pair holds a route and the screen name expected after it. Bank selection is wrapped
        // in the bottom sheet route, so its name joins the two fragments with a slash. The auth
        // screen's route is written out as a literal string.
        val routes: List<Pair<ScreenRoute, String>> = listOf(
            payment.createSplashScreenServerErrorRoute() to "SplashServerErrorFragment",
            payment.createPaymentRoute() to "InappsPaymentFragment",
            payment.createLoadingScreenRoute() to "PaymentLoadingFragment",
            payment.createPayment3DSScreenRoute() to "PaymentConfirm3DSFragment",
            payment.createTfaCodeChallengeScreenRoute() to "TfaCodeChallengeFragment",
            payment.createBillingContactRoute() to "AddBillingEmailFragment",
            payment.createNewCardChallengeScreenRoute(NewCardChallengeArgs("token", true, amount, "RUB")) to
                "NewCardChallengeFragment",
            payment.createSuccessScreenRoute(paid) to "PaymentResultSuccessFragment",
            payment.createFailScreenRoute(PaymentResultFailData(isError = true, errorReasonCode = null)) to
                "PaymentResultFailFragment",
            sdk.feature<AuthorizationFeature>().createFeatureRoute() to "LoginOnBoardingFragment",
            sdk.feature<PaymentWebViewFeature>().createFeatureRoute() to "PaymentWebViewFragment",
            sdk.feature<CartFeature>().createCartRoute(CartArgs(amount, CurrencyCode.RUB, emptyList())) to
                "CartFragment",
            sdk.feature<CashbackFeature>().createFeatureRoute() to "CashbackFragment",
            sdk.feature<ErrorFeature>().createFeatureRoute() to "SplitErrorFragment",
            sdk.feature<ExternalLinkFeature>().createExternalLinkScreen("${backend.rootUrl}terms") to
                "ExternalLinkFragment",
            sdk.feature<SplitInfoFeature>().createFeatureRoute() to "SplitInfoFragment",
            sdk.feature<UserSettingsFeature>().createFeatureRoute() to "UserSettingsFragment",
            sdk.feature<UserSettingsFeature>().createWizardSettingsRoute() to "WizardSettingsFragment",
            sdk.feature<BottomSheetNavFeature>()
                .createOpenBottomSheetWith(payment.createBankSelectionRoute("${backend.rootUrl}sbp/none")) to
                "BottomSheetNavFragment/BankSelectionFragment",
            ScreenRoute("yandex-pay://auth/fragment") to "AuthFragment",
        )

        // Each route is pushed on top of the previous screen. Idling the main looper lets the
        // navigation settle before the shown screen is read.
        val shown = routes.map { (route, _) ->
            component.fullscreenRouter.navToScreen(route)
            shadowOf(Looper.getMainLooper()).idle()
            sdk.screen()
        }
        // Comparing whole lists checks the order and the count along with each name.
        assertEquals(routes.map { it.second }, shown)
    }
}
