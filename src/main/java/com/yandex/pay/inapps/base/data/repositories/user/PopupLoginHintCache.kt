/*
 * Keeps one boolean flag in the injected SharedPreferences under a fixed key: get reads it,
 * returning false when nothing was saved, and save writes it with apply.
 */
package com.yandex.pay.inapps.base.data.repositories.user

import android.content.SharedPreferences
import javax.inject.Inject

internal class PopupLoginHintCache @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) {

    fun get(): Boolean? {
        return sharedPreferences.getBoolean(KEY_STATE, false)
    }

    fun save(state: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_STATE, state).apply()
    }

    private companion object {
        const val KEY_STATE = "PopupLoginHintState"
    }

}
