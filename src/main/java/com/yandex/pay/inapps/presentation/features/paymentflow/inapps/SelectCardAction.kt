/*
 * Selects a bank card from the payment carousel by wrapping the item's id in CardId and handing it
 * to the card selection use case.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem

import kotlinx.coroutines.CoroutineScope

internal class SelectCardAction(
    private val model: InappsPaymentViewModel,
    private val item: CarouselItem
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        with(model) {

            // The item must be a CarouselItem.PaymentMethod.Card, or the cast throws
            // ClassCastException before the use case runs.
            selectCardUseCase.execute(
                CardId((item as CarouselItem.PaymentMethod.Card).id),
            )
        }
    }
}
