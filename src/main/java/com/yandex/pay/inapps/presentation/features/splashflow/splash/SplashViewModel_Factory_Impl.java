/*
 * Adapts SplashViewModel_Factory to SplashViewModel.Factory: create forwards to the delegate's
 * argument-free get, and createFactoryProvider wraps one adapter in a Provider.
 */
package com.yandex.pay.inapps.presentation.features.splashflow.splash;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SplashViewModel_Factory_Impl implements SplashViewModel.Factory {
  private final SplashViewModel_Factory delegateFactory;

  SplashViewModel_Factory_Impl(SplashViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SplashViewModel create() {
    // Nothing is cached, so each create goes to the delegate.
    return delegateFactory.get();
  }

  public static Provider<SplashViewModel.Factory> createFactoryProvider(
      SplashViewModel_Factory delegateFactory) {
    // This single adapter is returned by every get.
    return InstanceFactory.create(new SplashViewModel_Factory_Impl(delegateFactory));
  }
}
