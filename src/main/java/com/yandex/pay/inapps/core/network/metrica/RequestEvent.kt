package com.yandex.pay.inapps.core.network.metrica

import com.yandex.pay.inapps.core.analytics.api.Event

/**
 * Event with message "Отправлен запрос"
 *
 * @param name name of event
 * @param additionalParams additional parameters
 */
internal class RequestEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    private val description: String = DEFAULT_MESSAGE
) : Event() {
    /**
     * BaseRequestsLogger never passes a description, so its events carry DEFAULT_MESSAGE.
     */
    companion object {
        private const val DEFAULT_MESSAGE = "Отправлен запрос"
    }
}
