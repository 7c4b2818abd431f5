/*
 * Adapts the selected-item flow into selectable view states for one pay card row by routing each
 * value through PayCardItemStateCollector.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsPayCardBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PayCardItemStateFlow(
    private val flow: Flow<CarouselItem?>,
    private val holder: AdapterDelegateViewBindingViewHolder<CarouselItem.PaymentMethod.Card.PayCard, YpayItemPaymentMethodsPayCardBinding>
) : Flow<PaymentMethodSelectableView.State> {
    override suspend fun collect(collector: FlowCollector<PaymentMethodSelectableView.State>) {
        // A collector is built for each collect call and wraps the caller's collector. Collecting
        // the shared StateFlow does not complete on its own, so this call suspends until the
        // collecting coroutine is cancelled.
        val currentCollector = PayCardItemStateCollector(collector, holder)
        flow.collect(currentCollector)
    }
}
