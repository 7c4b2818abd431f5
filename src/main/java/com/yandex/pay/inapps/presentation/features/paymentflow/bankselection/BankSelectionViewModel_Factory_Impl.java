/*
 * Bridges BankSelectionViewModel.Factory to BankSelectionViewModel_Factory. A SavedStateHandle
 * given to create goes unchanged to the delegate's get. The static provider exposes one adapter
 * instance to whatever requests the factory interface.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class BankSelectionViewModel_Factory_Impl implements BankSelectionViewModel.Factory {
  private final BankSelectionViewModel_Factory delegateFactory;

  BankSelectionViewModel_Factory_Impl(BankSelectionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BankSelectionViewModel create(SavedStateHandle savedStateHandle) {
    // The result is whatever the delegate returns for this handle.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<BankSelectionViewModel.Factory> createFactoryProvider(
      BankSelectionViewModel_Factory delegateFactory) {
    // Every get on the returned provider yields this one adapter.
    return InstanceFactory.create(new BankSelectionViewModel_Factory_Impl(delegateFactory));
  }
}
