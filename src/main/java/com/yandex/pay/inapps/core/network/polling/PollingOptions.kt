package com.yandex.pay.inapps.core.network.polling

import kotlin.time.Duration

/** Параметры опроса с остановкой на успехе. */
internal data class PollingOptions(
    val interval: Duration,
    val timeout: Duration,
    val missingNetworkPolicy: MissingNetworkPolicy,
)
