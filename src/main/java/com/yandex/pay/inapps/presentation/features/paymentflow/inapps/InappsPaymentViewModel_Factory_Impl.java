/*
 * Exposes InappsPaymentViewModel_Factory through the InappsPaymentViewModel.Factory interface.
 * create forwards to the delegate's argument-free get. createFactoryProvider wraps a single
 * adapter in a Provider for the dependency graph.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class InappsPaymentViewModel_Factory_Impl implements InappsPaymentViewModel.Factory {
  private final InappsPaymentViewModel_Factory delegateFactory;

  InappsPaymentViewModel_Factory_Impl(InappsPaymentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InappsPaymentViewModel create() {
    // The delegate alone decides how the view model is built.
    return delegateFactory.get();
  }

  public static Provider<InappsPaymentViewModel.Factory> createFactoryProvider(
      InappsPaymentViewModel_Factory delegateFactory) {
    // The same adapter comes back from each get.
    return InstanceFactory.create(new InappsPaymentViewModel_Factory_Impl(delegateFactory));
  }
}
