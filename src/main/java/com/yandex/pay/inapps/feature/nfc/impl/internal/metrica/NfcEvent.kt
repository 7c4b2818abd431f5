/*
 * Base class for NFC analytics events: it supplies Event's name and params, with params empty by
 * default, and keeps its description private.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.metrica

import com.yandex.pay.inapps.core.analytics.api.Event

internal abstract class NfcEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    private val description: String
) : Event()
