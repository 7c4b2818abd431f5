package com.yandex.pay.inapps.core.network.serializer.kotlin

import com.yandex.pay.inapps.core.network.serializer.Serializer
import javax.inject.Inject
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Decodes response bodies with kotlinx.serialization. Fields the SDK does not know are skipped.
 */
internal class KotlinSerializer @Inject constructor() : Serializer {

    private val json = Json { ignoreUnknownKeys = true }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> decodeFromJson(jsonString: String, type: KType): T =
        json.decodeFromString(json.serializersModule.serializer(type), jsonString) as T
}
