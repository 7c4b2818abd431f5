/*
 * Serves PaymentWebViewViewModel.Factory by delegating to PaymentWebViewViewModel_Factory. create
 * is argument-free and returns the delegate's get result. createFactoryProvider wraps one adapter
 * in a Provider for the dependency graph.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaymentWebViewViewModel_Factory_Impl implements PaymentWebViewViewModel.Factory {
  private final PaymentWebViewViewModel_Factory delegateFactory;

  PaymentWebViewViewModel_Factory_Impl(PaymentWebViewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentWebViewViewModel create() {
    // The delegate is consulted on each call; nothing is stored here.
    return delegateFactory.get();
  }

  public static Provider<PaymentWebViewViewModel.Factory> createFactoryProvider(
      PaymentWebViewViewModel_Factory delegateFactory) {
    // The provider always returns this single adapter.
    return InstanceFactory.create(new PaymentWebViewViewModel_Factory_Impl(delegateFactory));
  }
}
