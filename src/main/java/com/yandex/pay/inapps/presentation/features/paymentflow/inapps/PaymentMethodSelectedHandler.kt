/*
 * Handles a carousel selection on the in-app payment screen. A login item starts the login flow
 * and ends there. Card and SBP token items launch a background update of the chosen method, and
 * then the selection is reduced into state. Each new card or token selection cancels the previous
 * update job, so only the latest one keeps running.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import androidx.lifecycle.viewModelScope
import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.launch

internal class PaymentMethodSelectedHandler(
    private val item: CarouselItem,
    private val model: InappsPaymentViewModel,
) : suspend (IntentContext<InappsPaymentState, InappsPaymentSideEffect>) -> Unit {

    override suspend fun invoke(context: IntentContext<InappsPaymentState, InappsPaymentSideEffect>) {
        when {
            item == CarouselItem.LoginItem -> {
                // Login leaves the selection state untouched
                model.startLogin("InappsPaymentFragment")
                return
            }
            item is CarouselItem.PaymentMethod.Card -> {
                // Cancelling first stops an older selection's update from finishing after the
                // newer one.
                model.jobUpdateDefaultPaymentMethod?.cancel()
                model.jobUpdateDefaultPaymentMethod = null
                // The job runs in viewModelScope, so it outlives this handler call.
                model.jobUpdateDefaultPaymentMethod = model.viewModelScope.launch {
                    SelectCardAction(model, item)(this)
                }
            }
            item is CarouselItem.PaymentMethod.UserSbpToken -> {
                model.jobUpdateDefaultPaymentMethod?.cancel()
                model.jobUpdateDefaultPaymentMethod = null
                model.jobUpdateDefaultPaymentMethod = model.viewModelScope.launch {
                    SelectSbpTokenAction(model, item)(this)
                }
            }
            // New card and new SBP entries launch no job. Only the reducer below records them.
            item == CarouselItem.PaymentMethod.NewCard -> Unit
            item == CarouselItem.PaymentMethod.NewSbp -> Unit
        }

        // Reached for every item except LoginItem, including an item that matches no branch above.
        context.reducer(paymentMethodSelectedReducer(item))
    }

}
