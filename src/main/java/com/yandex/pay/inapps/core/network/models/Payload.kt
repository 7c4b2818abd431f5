package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * The envelope of every pay API body, success and error alike: {"data": ...}.
 */
@Serializable
internal data class Payload<T>(val data: T)
