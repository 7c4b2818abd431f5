package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.core.mvi.components.StateContext
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem

/**
 * A payment has started (TransactionState.Initial): the pay button shows its loader and the rest
 * of the sheet is dimmed and takes no taps.
 */
internal fun StateContext<InappsPaymentState>.reduceLoadingReducer(): InappsPaymentState =
    state.withControlsEnabled(isEnabled = false, payButtonState = MainButtonStateView.State.LOADING)

/**
 * No payment runs (TransactionState.NotStarted, also after a stopped one): everything takes taps again.
 */
internal fun StateContext<InappsPaymentState>.reduceInitialReducer(): InappsPaymentState =
    state.withControlsEnabled(isEnabled = true, payButtonState = MainButtonStateView.State.ENABLED)

internal fun StateContext<InappsPaymentState>.onScreenTouchedReducer(): InappsPaymentState =
    state.copy(isLoginPopupVisible = false)

/**
 * Marks [item] as the chosen method in the carousel.
 */
internal fun paymentMethodSelectedReducer(item: CarouselItem): StateContext<InappsPaymentState>.() -> InappsPaymentState = {
    state.copy(
        userPaymentMethodsCarouselState = state.userPaymentMethodsCarouselState.copy(selectedItem = item),
    )
}

private fun InappsPaymentState.withControlsEnabled(
    isEnabled: Boolean,
    payButtonState: MainButtonStateView.State,
): InappsPaymentState = copy(
    payButtonState = this.payButtonState.copy(buttonState = payButtonState),
    isContainerCartEnabled = isEnabled,
    isLicenseTextEnabled = isEnabled,
    isTitleAmountEnabled = isEnabled,
    isLogoAppEnabled = isEnabled,
    userAvatarStateView = userAvatarStateView?.copy(isEnabled = isEnabled),
    userPaymentMethodsCarouselState = userPaymentMethodsCarouselState.copy(isEnabled = isEnabled),
)
