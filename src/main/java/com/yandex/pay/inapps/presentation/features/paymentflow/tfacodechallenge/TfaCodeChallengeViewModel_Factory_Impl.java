/*
 * Implements TfaCodeChallengeViewModel.Factory by forwarding to TfaCodeChallengeViewModel_Factory.
 * create takes no arguments and returns whatever the delegate's get produces. The static provider
 * exposes one adapter for injection.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class TfaCodeChallengeViewModel_Factory_Impl implements TfaCodeChallengeViewModel.Factory {
  private final TfaCodeChallengeViewModel_Factory delegateFactory;

  TfaCodeChallengeViewModel_Factory_Impl(TfaCodeChallengeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TfaCodeChallengeViewModel create() {
    // No per-call input exists; every result comes from the delegate.
    return delegateFactory.get();
  }

  public static Provider<TfaCodeChallengeViewModel.Factory> createFactoryProvider(
      TfaCodeChallengeViewModel_Factory delegateFactory) {
    // InstanceFactory hands out this same adapter each time.
    return InstanceFactory.create(new TfaCodeChallengeViewModel_Factory_Impl(delegateFactory));
  }
}
