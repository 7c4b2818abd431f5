/*
 * Implements AddBillingEmailViewModel.Factory by delegating to AddBillingEmailViewModel_Factory.
 * create takes no arguments and returns the delegate's get result. createFactoryProvider publishes
 * one adapter as a Provider for injection.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.billingemail;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AddBillingEmailViewModel_Factory_Impl implements AddBillingEmailViewModel.Factory {
  private final AddBillingEmailViewModel_Factory delegateFactory;

  AddBillingEmailViewModel_Factory_Impl(AddBillingEmailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddBillingEmailViewModel create() {
    // No arguments flow through; the delegate supplies everything the view model needs.
    return delegateFactory.get();
  }

  public static Provider<AddBillingEmailViewModel.Factory> createFactoryProvider(
      AddBillingEmailViewModel_Factory delegateFactory) {
    // The provider always returns this single wrapper.
    return InstanceFactory.create(new AddBillingEmailViewModel_Factory_Impl(delegateFactory));
  }
}
