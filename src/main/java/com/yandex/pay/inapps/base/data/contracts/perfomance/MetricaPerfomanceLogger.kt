/*
 * Adds up how long the screen spends in each orientation between the start and the stop of
 * tracking, then sends the portrait and landscape totals as one analytics event.
 * startOrientationTracking sets the base time. Each updateConfiguration closes the open interval
 * and opens a new one for the reported orientation. stopOrientationTracking closes the last
 * interval and sends. The calls share the timing fields, so they must come in that order.
 */
package com.yandex.pay.inapps.base.data.contracts.perfomance

import android.content.res.Configuration
import com.yandex.pay.inapps.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.inapps.base.metrica.events.PayEvent
import com.yandex.pay.inapps.core.network.metrica.Metrica
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class MetricaPerfomanceLogger @Inject constructor(
    private val metrica: Metrica
) : IPerfomanceLogger {

    private var appStartTime = System.currentTimeMillis()

    private val activityOrientationTimes: MutableMap<Int, Long> = mutableMapOf()

    /**
     * Set by startOrientationTracking and used only for the first configuration's interval.
     */
    private var startTrackingTime: Long = Long.MIN_VALUE
    /**
     * Int.MIN_VALUE means no configuration has been seen yet. It switches updateConfiguration
     * between its first-call and later branches.
     */
    private var lastTrackedOrientation: Int = Int.MIN_VALUE
    private var lastOrientationChangeTime: Long = Long.MIN_VALUE

    override fun startOrientationTracking() {
        startTrackingTime = getTime()
    }

    override fun updateConfiguration(configuration: Configuration) {
        if (lastTrackedOrientation == Int.MIN_VALUE) {
            // Stores milliseconds since startOrientationTracking, keyed by
            // Configuration.orientation; e.g. start at 1000 and a first configuration at 4500 stores 3500.
            activityOrientationTimes[configuration.orientation] = getTime() - startTrackingTime
        } else {
            addTimeSinceLastChange()
        }
        lastTrackedOrientation = configuration.orientation
        lastOrientationChangeTime = getTime()
    }

    // The orientation that was shown gets the time since the previous change added to its total.
    private fun addTimeSinceLastChange() {
        activityOrientationTimes[lastTrackedOrientation] =
            (activityOrientationTimes[lastTrackedOrientation] ?: 0L) + getTime() - lastOrientationChangeTime
    }

    override fun stopOrientationTracking() {
        // If no configuration arrived, nothing is added and both totals are sent as 0.
        if (lastTrackedOrientation != Int.MIN_VALUE) addTimeSinceLastChange()
        metrica.send(
            PayEvent.OrientationTimes(
                portraitTime = activityOrientationTimes[Configuration.ORIENTATION_PORTRAIT] ?: 0L,
                landscapeTime = activityOrientationTimes[Configuration.ORIENTATION_LANDSCAPE] ?: 0L
            )
        )
    }

    private fun getTime() = System.currentTimeMillis()
}
