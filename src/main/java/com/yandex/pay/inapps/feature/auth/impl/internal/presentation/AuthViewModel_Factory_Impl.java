/*
 * Adapts AuthViewModel_Factory to the AuthViewModel.Factory interface. create forwards the
 * caller's SavedStateHandle to the delegate, and createFactoryProvider wraps one adapter in a
 * provider that returns that same instance on every get.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthViewModel_Factory_Impl implements AuthViewModel.Factory {
  private final AuthViewModel_Factory delegateFactory;

  AuthViewModel_Factory_Impl(AuthViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AuthViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<AuthViewModel.Factory> createFactoryProvider(
      AuthViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AuthViewModel_Factory_Impl(delegateFactory));
  }
}
