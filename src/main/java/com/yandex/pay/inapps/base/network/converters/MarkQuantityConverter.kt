/*
 * Converts an optional mark-quantity DTO into MarkQuantity, copying numerator and denominator as
 * they are without evaluating the fraction. A null DTO gives null.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.MarkQuantity
import com.yandex.pay.inapps.core.network.models.MarkQuantityDto
import javax.inject.Inject

internal class MarkQuantityConverter @Inject constructor() {

    fun reverse(dto: MarkQuantityDto?): MarkQuantity? {
        if (dto == null) return null
        return MarkQuantity(
            numerator = dto.numerator,
            denominator = dto.denominator,
        )
    }
}
