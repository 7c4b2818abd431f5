/*
 * Presents PaymentLoadingViewModel_Factory as a PaymentLoadingViewModel.Factory. create takes
 * nothing and returns the delegate's get result. The static provider holds one adapter instance
 * for injection into callers.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.loading;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaymentLoadingViewModel_Factory_Impl implements PaymentLoadingViewModel.Factory {
  private final PaymentLoadingViewModel_Factory delegateFactory;

  PaymentLoadingViewModel_Factory_Impl(PaymentLoadingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentLoadingViewModel create() {
    // Each call goes to the delegate; no instance is kept here.
    return delegateFactory.get();
  }

  public static Provider<PaymentLoadingViewModel.Factory> createFactoryProvider(
      PaymentLoadingViewModel_Factory delegateFactory) {
    // Repeated get calls return this one object.
    return InstanceFactory.create(new PaymentLoadingViewModel_Factory_Impl(delegateFactory));
  }
}
