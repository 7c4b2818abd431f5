/*
 * Holds everything the in-app payment screen renders at one moment: texts, the pay button, the
 * avatar, the payment-method carousel, and visibility and enabled flags for each element. All
 * fields are vals, so a change means building a new instance, for example with copy(). initial()
 * gives the starting value.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.core.widgets.AvatarStateView
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodCarouselView

internal data class InappsPaymentState(
    val licenseText: CharSequence,
    val payButtonState: MainButtonStateView,
    val titleAmount: String,
    val containerCartText: String,
    val isContainerCartVisible: Boolean,
    val isContainerCartEnabled: Boolean,
    val isLicenseTextEnabled: Boolean,
    val userAvatarStateView: AvatarStateView?,
    val isUserAvatarVisible: Boolean,
    val userPaymentMethodsCarouselState: PaymentMethodCarouselView.State,
    val isTitleAmountEnabled: Boolean,
    val isLogoAppEnabled: Boolean,
    val isLoginPopupVisible: Boolean,
) {
    companion object {
        /**
         * Starts with empty texts, and with the cart container, avatar and login popup hidden.
         * Every enabled flag is true, so elements are interactive once shown. The avatar gets a
         * default value even though the field allows null.
         */
        fun initial(): InappsPaymentState {
            return InappsPaymentState(
                licenseText = "",
                payButtonState = MainButtonStateView.default(),
                titleAmount = "",
                containerCartText = "",
                isContainerCartVisible = false,
                isContainerCartEnabled = true,
                isLicenseTextEnabled = true,
                userAvatarStateView = AvatarStateView.default(),
                isUserAvatarVisible = false,
                userPaymentMethodsCarouselState = PaymentMethodCarouselView.State.default(),
                isTitleAmountEnabled = true,
                isLogoAppEnabled = true,
                isLoginPopupVisible = false,
            )
        }
    }
}
