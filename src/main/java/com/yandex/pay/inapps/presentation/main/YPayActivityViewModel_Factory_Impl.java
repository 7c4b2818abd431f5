/*
 * Adapts a YPayActivityViewModel_Factory to the YPayActivityViewModel.Factory interface, so that
 * callers supplying a SavedStateHandle get a view model from the delegate.
 */
package com.yandex.pay.inapps.presentation.main;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class YPayActivityViewModel_Factory_Impl implements YPayActivityViewModel.Factory {
  private final YPayActivityViewModel_Factory delegateFactory;

  YPayActivityViewModel_Factory_Impl(YPayActivityViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public YPayActivityViewModel create(SavedStateHandle handle) {
    // The handle is passed straight to the delegate's get method, whose result is returned
    // unchanged.
    return delegateFactory.get(handle);
  }

  public static Provider<YPayActivityViewModel.Factory> createFactoryProvider(
      YPayActivityViewModel_Factory delegateFactory) {
    // InstanceFactory hands back this one adapter instance on every get call.
    return InstanceFactory.create(new YPayActivityViewModel_Factory_Impl(delegateFactory));
  }
}
