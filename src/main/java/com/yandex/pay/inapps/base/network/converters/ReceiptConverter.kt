/*
 * Builds the domain Receipt from its network DTO. Plain fields are copied directly, and the nested
 * supplier, agent and mark-quantity parts go to their own injected converters.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.Receipt
import com.yandex.pay.inapps.core.network.models.ReceiptDto
import javax.inject.Inject

internal class ReceiptConverter @Inject constructor(
    private val supplierConverter: SupplierConverter,
    private val agentConverter: AgentConverter,
    private val markQuantityConverter: MarkQuantityConverter
) {

    /**
     * A null DTO returns null without calling the nested converters. Otherwise each nested field
     * is handed to its converter, which may itself return null for a missing part, as
     * SupplierConverter does.
     */
    fun reverse(dto: ReceiptDto?) = dto?.let {
        with(dto) {
            Receipt(
                tax = tax,
                supplier = supplierConverter.reverse(supplier),
                title = title,
                paymentMethodType = paymentMethodType,
                agent = agentConverter.reverse(agent),
                productCode = productCode,
                paymentSubjectType = paymentSubjectType,
                measure = measure,
                excise = excise,
                markQuantity = markQuantityConverter.reverse(markQuantity)
            )
        }
    }
}
