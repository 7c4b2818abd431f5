/*
 * Maps a nullable supplier DTO to the domain Supplier field by field and returns null for a null
 * DTO; ReceiptConverter uses it for a receipt's supplier.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.Supplier
import com.yandex.pay.inapps.core.network.models.SupplierDto
import javax.inject.Inject

internal class SupplierConverter @Inject constructor() {

    fun reverse(dto: SupplierDto?) = dto?.let {
        with(dto) {
            Supplier(
                name = name,
                inn = inn,
                phones = phones
            )
        }
    }
}
