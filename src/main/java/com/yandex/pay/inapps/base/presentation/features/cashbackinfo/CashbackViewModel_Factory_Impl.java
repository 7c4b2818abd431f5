/*
 * Adapts CashbackViewModel_Factory to CashbackViewModel.Factory. create forwards the
 * SavedStateHandle to delegateFactory.get and returns whatever the delegate produces.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings("deprecation")
public final class CashbackViewModel_Factory_Impl implements CashbackViewModel.Factory {
  private final CashbackViewModel_Factory delegateFactory;

  CashbackViewModel_Factory_Impl(CashbackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CashbackViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<CashbackViewModel.Factory> createFactoryProvider(
      CashbackViewModel_Factory delegateFactory) {
    // InstanceFactory hands out this one adapter on every get, so all callers share a single
    // adapter and its delegate.
    return InstanceFactory.create(new CashbackViewModel_Factory_Impl(delegateFactory));
  }
}
