/*
 * Exposes SplashServerErrorViewModel_Factory as a SplashServerErrorViewModel.Factory. create
 * forwards to the delegate's no-argument get. The static method wraps a single adapter so
 * injection sites receive the interface.
 */
package com.yandex.pay.inapps.presentation.features.splashflow.servererror;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SplashServerErrorViewModel_Factory_Impl implements SplashServerErrorViewModel.Factory {
  private final SplashServerErrorViewModel_Factory delegateFactory;

  SplashServerErrorViewModel_Factory_Impl(SplashServerErrorViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SplashServerErrorViewModel create() {
    // The delegate alone builds the result; this class holds only the reference to it.
    return delegateFactory.get();
  }

  public static Provider<SplashServerErrorViewModel.Factory> createFactoryProvider(
      SplashServerErrorViewModel_Factory delegateFactory) {
    // Each get on this provider returns the same adapter.
    return InstanceFactory.create(new SplashServerErrorViewModel_Factory_Impl(delegateFactory));
  }
}
