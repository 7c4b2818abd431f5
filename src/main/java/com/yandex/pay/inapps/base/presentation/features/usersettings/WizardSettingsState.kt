/*
 * Holds the settings rows that the fragment renders, in display order.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

internal data class WizardSettingsState(val wizardSettingsList: List<WizardSettingsItem>)
