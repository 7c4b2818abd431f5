package com.yandex.pay.inapps.core.network.models.phone

import kotlinx.serialization.Serializable

/**
 * A phone number as the backend shows it (usually masked); serialized as a bare JSON string.
 */
@Serializable
@JvmInline
value class Phone(val value: String)
