/*
 * Maps a nullable transfer-operator DTO to the domain TransferOperator, copying inn, name, address
 * and phones unchanged, and returns null when given null.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.TransferOperator
import com.yandex.pay.inapps.core.network.models.TransferOperatorDto
import javax.inject.Inject

internal class TransferOperatorConverter @Inject constructor() {

    fun reverse(dto: TransferOperatorDto?) = dto?.let {
        with(dto) {
            TransferOperator(
                inn = inn,
                name = name,
                address = address,
                phones = phones
            )
        }
    }
}
