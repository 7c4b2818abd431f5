/*
 * Holds the settings screen state: rows, wizard click count, loading or data phase and wizard
 * visibility. default() starts loading with no rows, zero clicks and the wizard hidden.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

import kotlin.collections.emptyList

internal data class UserSettingsState(
    val items: List<UserSettingsItem>,
    val countWizardClicks: Int,
    val contentState: Content,
    val isWizardSettingsVisible: Boolean = false,
) {
    enum class Content {
        LOADING,
        DATA
    }

    companion object {
        fun default() = UserSettingsState(items = emptyList(), 0, Content.LOADING)
    }
}
