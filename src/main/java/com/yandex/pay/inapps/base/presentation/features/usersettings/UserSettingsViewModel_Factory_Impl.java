/*
 * Adapts UserSettingsViewModel_Factory to the UserSettingsViewModel.Factory interface. Here create
 * takes no arguments and simply returns whatever the delegate's get builds.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UserSettingsViewModel_Factory_Impl implements UserSettingsViewModel.Factory {
  private final UserSettingsViewModel_Factory delegateFactory;

  UserSettingsViewModel_Factory_Impl(UserSettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserSettingsViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<UserSettingsViewModel.Factory> createFactoryProvider(
      UserSettingsViewModel_Factory delegateFactory) {
    // The adapter is wrapped once, so the Provider gives out the same Factory object on every get.
    return InstanceFactory.create(new UserSettingsViewModel_Factory_Impl(delegateFactory));
  }
}
