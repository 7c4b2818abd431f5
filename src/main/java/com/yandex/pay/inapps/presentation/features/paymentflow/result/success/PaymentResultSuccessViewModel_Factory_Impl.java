/*
 * Wraps PaymentResultSuccessViewModel_Factory behind the PaymentResultSuccessViewModel.Factory
 * interface. Callers give create a SavedStateHandle, which goes directly to the delegate's get.
 * createFactoryProvider packages a single adapter as a Provider so the factory interface can be
 * injected.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.success;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaymentResultSuccessViewModel_Factory_Impl implements PaymentResultSuccessViewModel.Factory {
  private final PaymentResultSuccessViewModel_Factory delegateFactory;

  PaymentResultSuccessViewModel_Factory_Impl(
      PaymentResultSuccessViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentResultSuccessViewModel create(SavedStateHandle savedStateHandle) {
    // The handle is passed through as received; the delegate builds the view model with it.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<PaymentResultSuccessViewModel.Factory> createFactoryProvider(
      PaymentResultSuccessViewModel_Factory delegateFactory) {
    // One shared adapter instance backs every get on this provider.
    return InstanceFactory.create(new PaymentResultSuccessViewModel_Factory_Impl(delegateFactory));
  }
}
