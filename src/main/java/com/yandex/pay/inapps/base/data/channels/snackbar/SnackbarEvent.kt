/*
 * Describes snackbar commands sent through the snackbar channel. Show carries the string and
 * drawable resources to display, and Discard names a snackbar by its title resource. The companion
 * builds the standard generic error event.
 */
package com.yandex.pay.inapps.base.data.channels.snackbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar.Duration
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.inapps.core.strings.R
import com.yandex.pay.inapps.core.design.R as DesignR

sealed interface SnackbarEvent {

    data class Show(
        @StringRes val titleRes: Int,
        val titleArgs: List<Any> = emptyList(),
        @Duration val duration: Int = Snackbar.LENGTH_SHORT,
        @StringRes val subtitleRes: Int? = null,
        @DrawableRes val iconRes: Int? = null
    ) : SnackbarEvent

    data class Discard(@StringRes val titleRes: Int) : SnackbarEvent

    companion object {

        /**
         * Uses the add-card generic error string and the error icon, with a short duration and no
         * subtitle or title arguments.
         */
        fun createDefaultErrorSnackbarEvent(): Show = Show(
            titleRes = R.string.ypay_addcard_add_card_generic_error,
            duration = Snackbar.LENGTH_SHORT,
            iconRes = DesignR.drawable.ypay_ic_error
        )
    }
}
