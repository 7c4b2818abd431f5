/*
 * Adapts ExternalLinkViewModel_Factory to the ExternalLinkViewModel.Factory interface. A caller
 * that holds a SavedStateHandle calls create, which passes the handle straight to the delegate's
 * get and returns the view model built there.
 */
package com.yandex.pay.inapps.base.presentation.features.externallink;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ExternalLinkViewModel_Factory_Impl implements ExternalLinkViewModel.Factory {
  private final ExternalLinkViewModel_Factory delegateFactory;

  ExternalLinkViewModel_Factory_Impl(ExternalLinkViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ExternalLinkViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ExternalLinkViewModel.Factory> createFactoryProvider(
      ExternalLinkViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get on the returned Provider yields the
    // same adapter object. Each create call on it still builds a new view model through the
    // delegate.
    return InstanceFactory.create(new ExternalLinkViewModel_Factory_Impl(delegateFactory));
  }
}
