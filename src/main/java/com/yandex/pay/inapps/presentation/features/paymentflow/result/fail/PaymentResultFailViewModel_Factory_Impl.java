/*
 * Connects PaymentResultFailViewModel.Factory to PaymentResultFailViewModel_Factory. create
 * receives a SavedStateHandle from the caller and passes it to the delegate's get unchanged. The
 * static method wraps one adapter in a Provider for injection.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.fail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaymentResultFailViewModel_Factory_Impl implements PaymentResultFailViewModel.Factory {
  private final PaymentResultFailViewModel_Factory delegateFactory;

  PaymentResultFailViewModel_Factory_Impl(PaymentResultFailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentResultFailViewModel create(SavedStateHandle savedStateHandle) {
    // This adapter keeps only the delegate, so the handle is the sole per-call input.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<PaymentResultFailViewModel.Factory> createFactoryProvider(
      PaymentResultFailViewModel_Factory delegateFactory) {
    // Every get on the provider yields this one adapter.
    return InstanceFactory.create(new PaymentResultFailViewModel_Factory_Impl(delegateFactory));
  }
}
