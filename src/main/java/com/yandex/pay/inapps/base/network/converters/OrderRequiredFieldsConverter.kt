/*
 * Converts the optional network description of which contact fields an order needs into the domain
 * RequiredFields model, with separate billing and shipping lists.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.contacts.Field
import com.yandex.pay.inapps.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.inapps.core.network.models.RequiredFieldsDto
import com.yandex.pay.inapps.core.utils.ext.addIfNotNull
import javax.inject.Inject

internal class OrderRequiredFieldsConverter @Inject constructor() {

    fun convert(dto: RequiredFieldsDto?): RequiredFields {
        // A missing DTO yields the default-constructed RequiredFields, not two empty lists built
        // here.
        if (dto == null) return RequiredFields()

        // Each if yields null unless its flag is exactly true, so a false flag, a null flag or a
        // null billingFields object hands addIfNotNull a null. EMAIL always comes before PHONE,
        // e.g. email=true and phone=true give [EMAIL, PHONE].
        val billingFields = buildList {
            addIfNotNull(if (dto.billingFields?.email == true) Field.EMAIL else null)
            addIfNotNull(if (dto.billingFields?.phone == true) Field.PHONE else null)
        }

        val shippingFields = buildList {
            addIfNotNull(if (dto.shippingFields?.email == true) Field.EMAIL else null)
            addIfNotNull(if (dto.shippingFields?.phone == true) Field.PHONE else null)
        }

        return RequiredFields(billingFields, shippingFields)
    }
}
