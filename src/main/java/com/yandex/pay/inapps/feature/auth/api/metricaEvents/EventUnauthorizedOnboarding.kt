/*
 * Defines the analytics events for onboarding shown to an unauthorized user, one singleton per
 * event. Each singleton carries a name built from a shared prefix and a private description.
 */
package com.yandex.pay.inapps.feature.auth.api.metricaEvents

import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.Signal

internal open class EventUnauthorizedOnboarding(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    private val description: String,
) : Event() {

    object Shown : EventUnauthorizedOnboarding(
        name = Names.SHOWN,
        description = "Показали онбординг для неавторизованного пользователя",
    )

    /**
     * Unlike Shown, this event also implements Signal.
     */
    object Cancelled : EventUnauthorizedOnboarding(
        name = Names.CANCELLED,
        description = "Пользователь смахнул онбординг",
    ), Signal

    /**
     * Names are joined from the prefix at compile time, so SHOWN is
     * "unauthorized_onboarding_shown" and CANCELLED is "unauthorized_onboarding_cancelled".
     */
    private object Names {
        const val PREFIX = "unauthorized_onboarding"
        const val SHOWN = "${PREFIX}_shown"
        const val CANCELLED = "${PREFIX}_cancelled"
    }
}
