/*
 * Maps a nullable list of discount DTOs to Discount models, copying id, amount and description for
 * each entry. Null input returns null, an empty list returns an empty list, and order is kept.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.Discount
import com.yandex.pay.inapps.core.network.models.DiscountDto
import javax.inject.Inject

internal class DiscountsConverter @Inject constructor() {

    fun reverse(list: List<DiscountDto>?): List<Discount>? {
        return list?.map {
            Discount(
                id = it.id,
                amount = it.amount,
                description = it.description
            )
        }
    }
}
