/*
 * Adapts SplitErrorViewModel_Factory to SplitErrorViewModel.Factory. create takes no arguments and
 * returns the result of delegateFactory.get.
 */
package com.yandex.pay.inapps.base.presentation.features.error.split;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings("deprecation")
public final class SplitErrorViewModel_Factory_Impl implements SplitErrorViewModel.Factory {
  private final SplitErrorViewModel_Factory delegateFactory;

  SplitErrorViewModel_Factory_Impl(SplitErrorViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SplitErrorViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<SplitErrorViewModel.Factory> createFactoryProvider(
      SplitErrorViewModel_Factory delegateFactory) {
    // InstanceFactory returns this same adapter on every get, so all callers share a single
    // delegate.
    return InstanceFactory.create(new SplitErrorViewModel_Factory_Impl(delegateFactory));
  }
}
