package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.widgets.AvatarStateView

/**
 * Fills the sheet for a payer who is not signed in: the amount and cart line, the login button
 * instead of the avatar, and only the new card / new SBP items of the methods the order allows
 * anonymously. The login hint is shown until the payer has once dismissed it.
 */
internal class ObserveAuthorizationIntent(
    private val model: InappsPaymentViewModel,
    private val screenTitle: String,
    private val paymentMethods: Set<PaymentMethodType>,
    private val price: String,
    private val cartItems: String,
    private val showCartItems: Boolean,
) : suspend (IntentContext<InappsPaymentState, InappsPaymentSideEffect>) -> Unit {

    override suspend fun invoke(context: IntentContext<InappsPaymentState, InappsPaymentSideEffect>) {
        val isLoginHintDismissed = model.popupLoginHintCache.get() == true
        context.reducer {
            state.copy(
                licenseText = model.makeLicenseText(),
                payButtonState = state.payButtonState.copy(titleText = screenTitle),
                titleAmount = price,
                containerCartText = cartItems,
                isContainerCartVisible = showCartItems,
                userAvatarStateView = AvatarStateView.default(),
                isUserAvatarVisible = false,
                userPaymentMethodsCarouselState = model.makePaymentMethodsCarouselState(
                    availablePaymentTypes = paymentMethods,
                    userPaymentMethods = null,
                    initialSelectedPaymentMethodId = "",
                    loginItemEnabled = state.userPaymentMethodsCarouselState.isEnabled,
                ),
                isLoginPopupVisible = !isLoginHintDismissed,
            )
        }
    }
}
