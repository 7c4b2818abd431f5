/*
 * Models settings list rows: a single wizard entry, or a ListItem with an id and three text slots,
 * the last two hidden unless given.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

sealed interface UserSettingsItem {
    object WizardSettings : UserSettingsItem
    data class ListItem(
        val itemId: String,
        val title: SettingsText,
        val subtitle: SettingsText = SettingsText.Hidden,
        val thirdTitle: SettingsText = SettingsText.Hidden,
    ) : UserSettingsItem
}
