/*
 * Declares starting and stopping orientation tracking, plus a hook that receives configuration
 * changes.
 */
package com.yandex.pay.inapps.base.core.contracts

import android.content.res.Configuration

internal interface IPerfomanceLogger {

    fun startOrientationTracking()

    fun stopOrientationTracking()

    fun updateConfiguration(configuration: Configuration)
}
