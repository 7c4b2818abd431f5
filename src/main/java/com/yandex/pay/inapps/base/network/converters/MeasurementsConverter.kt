/*
 * Converts optional measurement DTOs into Measurements, copying length, height, width and weight
 * unchanged, and returns null for null input. CartConverter uses it for cart-level measurements
 * and CartItemsConverter for per-item ones.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.Measurements
import com.yandex.pay.inapps.core.network.models.MeasurementsDto
import javax.inject.Inject

internal class MeasurementsConverter @Inject constructor() {
    fun reverse(dto: MeasurementsDto?): Measurements? {
        if (dto == null) return null
        return Measurements(
            length = dto.length,
            height = dto.height,
            width = dto.width,
            weight = dto.weight,
        )
    }
}
