/*
 * Adapts CartViewModel_Factory to the CartViewModel.Factory interface. create passes the
 * SavedStateHandle straight to delegateFactory.get and returns its result.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings("deprecation")
public final class CartViewModel_Factory_Impl implements CartViewModel.Factory {
  private final CartViewModel_Factory delegateFactory;

  CartViewModel_Factory_Impl(CartViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CartViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<CartViewModel.Factory> createFactoryProvider(
      CartViewModel_Factory delegateFactory) {
    // InstanceFactory returns this single adapter on every get, so all callers share one adapter
    // and one delegate.
    return InstanceFactory.create(new CartViewModel_Factory_Impl(delegateFactory));
  }
}
