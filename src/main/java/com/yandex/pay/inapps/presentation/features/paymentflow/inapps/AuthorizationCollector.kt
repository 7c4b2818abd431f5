/*
 * Reacts to each authorization state by loading order data for the payment URL and turning it into
 * payment screen state. With a token, user details, the order, payment methods and settings are
 * requested with that token and awaited, then a reducer is applied through the intent context and
 * the carousel is scrolled to its start. Without a token, only the order is fetched anonymously,
 * and its anonymous payment methods are passed on through a new intent on the view model. Both
 * paths derive the same formatted price, screen title and item-count text, and any other state is
 * ignored.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.base.api.extensions.currentPayLocale
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.utils.code
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects user authorization info to update payment flow states
 */
internal class AuthorizationCollector(
    private val model: InappsPaymentViewModel,
    private val context: IntentContext<InappsPaymentState, InappsPaymentSideEffect>
) : FlowCollector<AuthorizationState> {
    override suspend fun emit(value: AuthorizationState) {
        when (value) {
            is AuthorizationState.Authorized -> {
                // All four getData calls are made before the first awaitOrNull, and each awaited
                // result is nullable and handed to the reducer as it is.
                val userDetails = model.userDetailsRepository.getData(value.token)
                // The order is looked up by the payment URL held by the view model and authorized
                // with the same token as the user requests.
                val orderDetails = model.orderDetailsRepository.getData(
                    OrderByUrlParams(
                        paymentUrl = model.paymentUrlFlowData.paymentUrl,
                        oAuthToken = value.token,
                    )
                )
                val userPaymentMethods = model.userPaymentMethodsRepository.getData(value.token)
                val userSettings = model.userSettingsRepository.getData(value.token)
                val userDetailsResult = userDetails.awaitOrNull()
                val orderDetailsResult = orderDetails.awaitOrNull()
                val userPaymentMethodsResult = userPaymentMethods.awaitOrNull()
                val userSettingsResult = userSettings.awaitOrNull()
                // The price falls back to an empty string when the order or its cart total is
                // missing, and formatting uses the current pay locale's code and the order's
                // currency name.
                val orderDetailsPrice =
                    orderDetailsResult?.cart?.total?.toFormatted(
                        localeTag = currentPayLocale().code.code,
                        currencyCode = orderDetailsResult.currencyCode.name
                    ) ?: ""
                // This builds a pair of plural text and a flag. For an order with 3 cart items,
                // the count 3 both selects the plural form and fills its format argument, giving
                // (text, true). With no order it is ("", false), so showCartItems becomes false.
                val cartItemsCount = if (orderDetailsResult != null) {
                    model.applicationContext.resources.getQuantityString(
                        R.plurals.ypay_products,
                        orderDetailsResult.cart.items.size,
                        orderDetailsResult.cart.items.size
                    ) to true
                } else {
                    "" to false
                }
                // The screen title puts the same formatted amount into the button title string, or
                // an empty amount when the order is null.
                context.reducer(
                    ObserveAuthorizationReducer(
                        screenTitle = model.applicationContext.resources.getString(
                            R.string.ypay_payment_button_title_with_amount,
                            orderDetailsResult?.cart?.total?.toFormatted(
                                localeTag = currentPayLocale().code.code,
                                currencyCode = orderDetailsResult.currencyCode.name
                            ) ?: ""
                        ),
                        userDetails = userDetailsResult,
                        model = model,
                        orderDetails = orderDetailsResult,
                        userPaymentMethods = userPaymentMethodsResult,
                        userSettings = userSettingsResult,
                        price = orderDetailsPrice,
                        cartItems = cartItemsCount.first,
                        showCartItems = cartItemsCount.second
                    )
                )
                // This is emitted after the reducer call, so the scroll request follows the state
                // update that carries the loaded payment methods.
                context.sideEffect(InappsPaymentSideEffect.Ui.ScrollCarouselToStart)
            }
            // Without a token, the order is the only data requested, and it is requested with a
            // null OAuth token.
            AuthorizationState.NotAuthorized -> {
                val orderDetails = model.orderDetailsRepository.getData(
                    OrderByUrlParams(
                        paymentUrl = model.paymentUrlFlowData.paymentUrl,
                        oAuthToken = null,
                    )
                ).awaitOrNull()
                val orderDetailsPrice =
                    orderDetails?.cart?.total?.toFormatted(
                        localeTag = currentPayLocale().code.code,
                        currencyCode = orderDetails.currencyCode.name
                    ) ?: ""
                val cartItemsCount = if (orderDetails != null) {
                    model.applicationContext.resources.getQuantityString(
                        R.plurals.ypay_products,
                        orderDetails.cart.items.size,
                        orderDetails.cart.items.size
                    ) to true
                } else {
                    "" to false
                }
                // Unlike the authorized branch, this goes through model.intent rather than the
                // collector's context. The payment methods come from the order's anonymous list,
                // which is empty when the order is null.
                model.intent(
                    ObserveAuthorizationIntent(
                        model,
                        screenTitle = model.applicationContext.resources.getString(
                            R.string.ypay_payment_button_title_with_amount,
                            orderDetails?.cart?.total?.toFormatted(
                                localeTag = currentPayLocale().code.code,
                                currencyCode = orderDetails.currencyCode.name
                            ) ?: ""
                        ),
                        paymentMethods = orderDetails?.anonymousPaymentMethods.orEmpty(),
                        price = orderDetailsPrice,
                        cartItems = cartItemsCount.first,
                        showCartItems = cartItemsCount.second
                    )
                )
            }
            else -> { /* ignore */ }
        }
    }
}
