/*
 * Dagger subcomponent exposing the view model factories for the user settings and wizard settings
 * screens.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings.di

import com.yandex.pay.inapps.base.presentation.features.usersettings.UserSettingsViewModel
import com.yandex.pay.inapps.base.presentation.features.usersettings.WizardSettingsViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import dagger.Subcomponent

@Subcomponent
internal interface UserSettingsComponent {
    public val userSettingsViewModelFactory: UserSettingsViewModel.Factory

    public val wizardSettingsViewModelFactory: WizardSettingsViewModel.Factory

    /**
     * Dagger generates this factory, and callers must create the subcomponent through it before
     * reading either view model factory.
     */
    @Subcomponent.Factory
    public interface Factory : IComponentFactory<UserSettingsComponent>
}
