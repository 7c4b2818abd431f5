/*
 * Adapts BottomSheetNavViewModel_Factory to the BottomSheetNavViewModel.Factory interface. The
 * create method receives the SavedStateHandle and passes it to the delegate's get, returning the
 * view model the delegate builds.
 */
package com.yandex.pay.inapps.base.presentation.navigation.bottomsheet;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class BottomSheetNavViewModel_Factory_Impl implements BottomSheetNavViewModel.Factory {
  private final BottomSheetNavViewModel_Factory delegateFactory;

  BottomSheetNavViewModel_Factory_Impl(BottomSheetNavViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BottomSheetNavViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<BottomSheetNavViewModel.Factory> createFactoryProvider(
      BottomSheetNavViewModel_Factory delegateFactory) {
    // The returned Provider always yields this one adapter object, which is wrapped once here.
    return InstanceFactory.create(new BottomSheetNavViewModel_Factory_Impl(delegateFactory));
  }
}
