/*
 * Adapts the LoginOnBoardingViewModel.Factory interface onto LoginOnBoardingViewModel_Factory.
 * create passes the caller's SavedStateHandle straight to the delegate's get.
 * createFactoryProvider wraps a single adapter so the interface can be injected.
 */
package com.yandex.pay.inapps.presentation.features.onboarding;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class LoginOnBoardingViewModel_Factory_Impl implements LoginOnBoardingViewModel.Factory {
  private final LoginOnBoardingViewModel_Factory delegateFactory;

  LoginOnBoardingViewModel_Factory_Impl(LoginOnBoardingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoginOnBoardingViewModel create(SavedStateHandle savedStateHandle) {
    // The handle is forwarded as given; this class keeps no state besides the delegate.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<LoginOnBoardingViewModel.Factory> createFactoryProvider(
      LoginOnBoardingViewModel_Factory delegateFactory) {
    // InstanceFactory hands back this same adapter on every get.
    return InstanceFactory.create(new LoginOnBoardingViewModel_Factory_Impl(delegateFactory));
  }
}
