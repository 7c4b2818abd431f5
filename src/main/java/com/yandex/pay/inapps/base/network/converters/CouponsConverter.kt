/*
 * Maps a nullable list of coupon DTOs to Coupon models, copying value, status and description for
 * each entry. Through the safe call, a null list stays null and an empty list yields an empty
 * list.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.Coupon
import com.yandex.pay.inapps.core.network.models.CouponDto
import javax.inject.Inject

internal class CouponsConverter @Inject constructor() {

    fun reverse(list: List<CouponDto>?): List<Coupon>? {
        return list?.map {
            Coupon(
                value = it.value,
                status = it.status,
                description = it.description
            )
        }
    }
}
