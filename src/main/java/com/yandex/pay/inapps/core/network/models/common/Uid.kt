package com.yandex.pay.inapps.core.network.models.common

import kotlinx.serialization.Serializable

/**
 * Id of the user's account; serialized as a bare JSON string.
 */
@Serializable
@JvmInline
value class Uid(val value: String)
