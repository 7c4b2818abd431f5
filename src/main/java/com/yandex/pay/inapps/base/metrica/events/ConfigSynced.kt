/*
 * Analytics event for a finished remote config sync, carrying its success flag and duration as
 * string parameters.
 */
package com.yandex.pay.inapps.base.metrica.events

import com.yandex.pay.inapps.core.analytics.api.Event

internal data class ConfigSynced(
    private val isSuccess: Boolean,
    private val syncTimeMs: Long,
    override val name: String = "remote_config_synced_state",
    protected val description: String = "Синхронизация RemoteConfig завершилась",
    override val additionalParams: Map<String, String> = mapOf(
        "is_success" to isSuccess.toString(),
        "sync_time_ms" to syncTimeMs.toString()
    )
) : Event()
