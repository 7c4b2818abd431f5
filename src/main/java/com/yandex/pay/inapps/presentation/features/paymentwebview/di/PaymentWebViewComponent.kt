/*
 * Dagger subcomponent whose only exposed binding is the factory for the payment WebView's
 * ViewModel; it is created through its nested factory interface.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview.di

import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import com.yandex.pay.inapps.presentation.features.paymentwebview.PaymentWebViewViewModel
import dagger.Subcomponent

@Subcomponent
internal interface PaymentWebViewComponent {

    val paymentWebViewViewModelFactory: PaymentWebViewViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<PaymentWebViewComponent>
}
