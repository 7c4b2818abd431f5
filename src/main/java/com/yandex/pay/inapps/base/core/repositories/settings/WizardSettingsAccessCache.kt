package com.yandex.pay.inapps.base.core.repositories.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

internal class WizardSettingsAccessCache @Inject constructor(
    private val preferences: SharedPreferences
) {
    /**
     * Returns false until a value has been saved under the key.
     */
    fun get(): Boolean =
        preferences.getBoolean(SETTINGS_WIZARD_ACCESS_PREFERENCE_KEY, false)

    fun save(value: Boolean) {
        // androidx edit applies asynchronously by default, so the disk write can finish after this
        // returns.
        preferences.edit {
            putBoolean(SETTINGS_WIZARD_ACCESS_PREFERENCE_KEY, value)
        }
    }

    private var titleClicks = 0

    /**
     * Counts a tap on the settings title; the [CLICKS_TO_UNLOCK]th tap unlocks the wizard settings
     * for good. Returns whether they are unlocked.
     */
    fun onTitleClick(): Boolean {
        titleClicks++
        if (titleClicks >= CLICKS_TO_UNLOCK && !get()) save(true)
        return get()
    }

    companion object {
        private const val CLICKS_TO_UNLOCK = 5

        /**
         * Changing this key loses the values already stored under the old one.
         */
        private const val SETTINGS_WIZARD_ACCESS_PREFERENCE_KEY = "IsWizardSettingsUnlocked"
    }
}
