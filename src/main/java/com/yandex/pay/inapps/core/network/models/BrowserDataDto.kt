/*
 * Serializable set of browser and screen properties, with SerialName mapping each camelCase field
 * to its snake_case JSON key.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless every key is present in the input.
 */
@Serializable
internal data class BrowserDataDto(
    @SerialName("screen_width")
    private val screenWidth: Int,
    @SerialName("screen_height")
    private val screenHeight: Int,
    @SerialName("window_width")
    private val windowWidth: Int,
    @SerialName("window_height")
    private val windowHeight: Int,
    @SerialName("timezone")
    private val timezone: Int,
    @SerialName("screen_color_depth")
    private val screenColorDepth: Int,
    @SerialName("language")
    private val language: String,
    @SerialName("java_enabled")
    private val javaEnabled: Boolean,
)
