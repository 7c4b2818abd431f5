/*
 * Contract for decoding a JSON string into a type given at runtime.
 */
package com.yandex.pay.inapps.core.network.serializer

import kotlin.reflect.KType

interface Serializer {

    fun <T : Any> decodeFromJson(
        jsonString: String,
        type: KType,
    ): T

}
