/*
 * Holds screen and window sizes, timezone, color depth, language and a Java flag as plain
 * immutable values.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.models

data class BrowserData(
    val screenWidth: Int,
    val screenHeight: Int,
    val windowWidth: Int,
    val windowHeight: Int,
    val timezone: Int,
    val screenColorDepth: Int,
    val language: String,
    val javaEnabled: Boolean,
)
