/*
 * Selects a saved SBP token from the payment carousel by wrapping the item's id in UserSbpToken.Id
 * and passing it to the SBP token selection use case.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import com.yandex.pay.inapps.base.core.models.cards.UserSbpToken
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem

import kotlinx.coroutines.CoroutineScope

internal class SelectSbpTokenAction(
    private val model: InappsPaymentViewModel,
    private val item: CarouselItem
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        with(model) {
            // The item must be a CarouselItem.PaymentMethod.UserSbpToken, or the cast throws
            // ClassCastException before selection.
            selectSbpTokenUseCase.execute(
                UserSbpToken.Id((item as CarouselItem.PaymentMethod.UserSbpToken).id),
            )
        }
    }
}
