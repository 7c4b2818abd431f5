/*
 * Adapts WizardSettingsViewModel_Factory to the WizardSettingsViewModel.Factory interface. The
 * caller supplies the SavedStateHandle at create time, and create forwards it to the delegate's
 * get, which constructs the view model.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class WizardSettingsViewModel_Factory_Impl implements WizardSettingsViewModel.Factory {
  private final WizardSettingsViewModel_Factory delegateFactory;

  WizardSettingsViewModel_Factory_Impl(WizardSettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WizardSettingsViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<WizardSettingsViewModel.Factory> createFactoryProvider(
      WizardSettingsViewModel_Factory delegateFactory) {
    // InstanceFactory holds this adapter as a fixed instance, so each get on the Provider returns
    // the same Factory. Each create call on it still produces a new view model.
    return InstanceFactory.create(new WizardSettingsViewModel_Factory_Impl(delegateFactory));
  }
}
