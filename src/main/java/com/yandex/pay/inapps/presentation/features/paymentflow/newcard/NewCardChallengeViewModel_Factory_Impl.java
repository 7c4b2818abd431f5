/*
 * Adapts NewCardChallengeViewModel_Factory to the NewCardChallengeViewModel.Factory interface. The
 * SavedStateHandle handed to create is forwarded untouched to the delegate's get.
 * createFactoryProvider wraps a single adapter so the graph can inject the interface.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NewCardChallengeViewModel_Factory_Impl implements NewCardChallengeViewModel.Factory {
  private final NewCardChallengeViewModel_Factory delegateFactory;

  NewCardChallengeViewModel_Factory_Impl(NewCardChallengeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewCardChallengeViewModel create(SavedStateHandle savedStateHandle) {
    // The caller supplies the handle; the delegate supplies the remaining dependencies.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<NewCardChallengeViewModel.Factory> createFactoryProvider(
      NewCardChallengeViewModel_Factory delegateFactory) {
    // InstanceFactory returns this same adapter for every get.
    return InstanceFactory.create(new NewCardChallengeViewModel_Factory_Impl(delegateFactory));
  }
}
