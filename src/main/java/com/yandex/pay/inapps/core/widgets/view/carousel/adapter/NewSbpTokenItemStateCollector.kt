/*
 * Maps each selected-item value to a selectable view state for the NewSbp row, then hands that
 * state to the downstream collector. The background is always Background.Default, so only the
 * selected flag varies between emissions.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsNewSbpBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView
import com.yandex.pay.inapps.core.widgets.view.carousel.model.Background
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.FlowCollector

internal class NewSbpTokenItemStateCollector(
    private val collector: FlowCollector<PaymentMethodSelectableView.State>,
    private val holder: AdapterDelegateViewBindingViewHolder<CarouselItem.PaymentMethod.NewSbp, YpayItemPaymentMethodsNewSbpBinding>
) : FlowCollector<CarouselItem?> {

    override suspend fun emit(value: CarouselItem?) {
        // This is true only when the emitted selection equals this row's item under ==. A null
        // selection gives false, so the row shows as unselected.
        val isSelected = value == holder.item
        val state = PaymentMethodSelectableView.State(
            background = Background.Default,
            isSelected = isSelected
        )
        collector.emit(state)
    }
}
