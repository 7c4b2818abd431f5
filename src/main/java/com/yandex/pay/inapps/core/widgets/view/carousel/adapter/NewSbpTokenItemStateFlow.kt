/*
 * Adapts the selected-item flow into selectable view states for the NewSbp row by routing each
 * value through NewSbpTokenItemStateCollector.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.yandex.pay.inapps.core.widgets.databinding.YpayItemPaymentMethodsNewSbpBinding
import com.yandex.pay.inapps.core.widgets.view.carousel.PaymentMethodSelectableView
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NewSbpTokenItemStateFlow(
    private val flow: Flow<CarouselItem?>,
    private val holder: AdapterDelegateViewBindingViewHolder<CarouselItem.PaymentMethod.NewSbp, YpayItemPaymentMethodsNewSbpBinding>
) : Flow<PaymentMethodSelectableView.State> {

    override suspend fun collect(collector: FlowCollector<PaymentMethodSelectableView.State>) {
        // A collector is built for each collect call and wraps the caller's collector. Collecting
        // the shared StateFlow does not complete on its own, so this call suspends until the
        // collecting coroutine is cancelled.
        val currentCollector = NewSbpTokenItemStateCollector(collector, holder)
        flow.collect(currentCollector)
    }
}
