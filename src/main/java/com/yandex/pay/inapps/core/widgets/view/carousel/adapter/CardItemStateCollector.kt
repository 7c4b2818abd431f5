/*
 * Turns each selected-item value into a selectable view state for one user card row. The state
 * keeps the card's own background and is marked selected only when the emitted item equals the
 * bound item. It is then passed to the downstream collector.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsCardBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.FlowCollector

internal class CardItemStateCollector(
    private val collector: FlowCollector<PaymentMethodSelectableView.State>,
    private val holder: AdapterDelegateViewBindingViewHolder<CarouselItem.PaymentMethod.Card.UserCard, YpayItemPaymentMethodsCardBinding>
) : FlowCollector<CarouselItem?> {

    override suspend fun emit(value: CarouselItem?) {
        // The comparison uses ==, so the item's equals decides. A null selection, or any other
        // item, gives false; holder.item is read per emission, not captured.
        val isSelected = value == holder.item
        val state = PaymentMethodSelectableView.State(
            background = holder.item.background,
            isSelected = isSelected
        )
        collector.emit(state)
    }
}
