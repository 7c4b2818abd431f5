/*
 * Measurements of a cart; all four numbers must be present.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class MeasurementsDto(
    val length: Float,
    val height: Float,
    val width: Float,
    val weight: Float,
)
