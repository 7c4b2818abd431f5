package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.inapps.base.core.models.settings.UserSettings
import com.yandex.pay.inapps.base.core.models.user.UserDetails
import com.yandex.pay.inapps.base.core.repositories.cards.UserPaymentMethodsRepository
import com.yandex.pay.inapps.core.mvi.components.StateContext
import com.yandex.pay.inapps.core.widgets.AvatarStateView

/**
 * Fills the sheet for a signed-in payer from what was loaded for them: the amount, the cart line,
 * the avatar instead of the login button, and the carousel of the methods the order allows with the
 * method saved as default chosen. Any of the loaded parts may be null when its request failed.
 */
internal class ObserveAuthorizationReducer(
    private val screenTitle: String,
    private val userDetails: UserDetails?,
    private val model: InappsPaymentViewModel,
    private val orderDetails: OrderByUrlDetails?,
    private val userPaymentMethods: UserPaymentMethodsRepository.Methods?,
    private val userSettings: UserSettings?,
    private val price: String,
    private val cartItems: String,
    private val showCartItems: Boolean,
) : (StateContext<InappsPaymentState>) -> InappsPaymentState {

    override fun invoke(stateContext: StateContext<InappsPaymentState>): InappsPaymentState =
        with(stateContext.state) {
            copy(
                licenseText = model.makeLicenseText(),
                payButtonState = payButtonState.copy(titleText = screenTitle),
                titleAmount = price,
                containerCartText = cartItems,
                isContainerCartVisible = showCartItems,
                userAvatarStateView = AvatarStateView(
                    avatar = userDetails?.avatar?.image,
                    userName = userDetails?.name,
                    isPlusovikCircleEnabled = false,
                    isEnabled = userAvatarStateView?.isEnabled ?: true,
                ),
                isUserAvatarVisible = true,
                // The carousel keeps whether it takes taps (off while a payment runs)
                userPaymentMethodsCarouselState = model.makePaymentMethodsCarouselState(
                    availablePaymentTypes = orderDetails?.availablePaymentMethods.orEmpty(),
                    userPaymentMethods = userPaymentMethods,
                    initialSelectedPaymentMethodId = userSettings?.paymentMethodId?.value.orEmpty(),
                    loginItemEnabled = userPaymentMethodsCarouselState.isEnabled,
                ),
                isLoginPopupVisible = false,
            )
        }
}
