/*
 * Maps each selected-item value to a selectable view state for one pay card row, then passes that
 * state to the downstream collector. The state keeps the pay card's own background and is marked
 * selected only when the emitted item equals the bound item.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsPayCardBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.FlowCollector

internal class PayCardItemStateCollector(
    private val collector: FlowCollector<PaymentMethodSelectableView.State>,
    private val holder: AdapterDelegateViewBindingViewHolder<CarouselItem.PaymentMethod.Card.PayCard, YpayItemPaymentMethodsPayCardBinding>
) : FlowCollector<CarouselItem?> {

    override suspend fun emit(value: CarouselItem?) {
        // The comparison uses ==, so the item's equals decides. A null selection, or any other
        // item, gives false.
        val isSelected = value == holder.item
        val state = PaymentMethodSelectableView.State(
            background = holder.item.background,
            isSelected = isSelected
        )
        collector.emit(state)
    }
}
