/*
 * Adapts SplitInfoViewModel_Factory to the SplitInfoViewModel.Factory interface. The
 * SavedStateHandle given to create is handed unchanged to the delegate's get, which builds the
 * view model.
 */
package com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SplitInfoViewModel_Factory_Impl implements SplitInfoViewModel.Factory {
  private final SplitInfoViewModel_Factory delegateFactory;

  SplitInfoViewModel_Factory_Impl(SplitInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SplitInfoViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<SplitInfoViewModel.Factory> createFactoryProvider(
      SplitInfoViewModel_Factory delegateFactory) {
    // The Provider returned here always hands back this single adapter. Only the view models it
    // creates are new on each create call.
    return InstanceFactory.create(new SplitInfoViewModel_Factory_Impl(delegateFactory));
  }
}
