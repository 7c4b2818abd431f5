/*
 * Describes one row of the settings list: an id from a fixed set, plus its title, subtitle and
 * copy text.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

internal sealed interface WizardSettingsItem {
    val id: Id

    enum class Id {
        SESSION_ID,
        FORM_ID,
        HOST_APP,
        SDK_VERSION,
    }

    data class Item(
        override val id: Id,
        val title: String,
        val subtitle: String,
        val copyText: String
    ) : WizardSettingsItem
}
