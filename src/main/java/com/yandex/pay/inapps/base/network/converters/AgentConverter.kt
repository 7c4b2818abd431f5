/*
 * Maps a nullable network agent DTO to the domain Agent. It copies the plain fields and hands the
 * nested transfer-operator and payments-operator parts to their own converters.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.Agent
import com.yandex.pay.inapps.core.network.models.AgentDto
import javax.inject.Inject

internal class AgentConverter @Inject constructor(
    private val transferOperatorConverter: TransferOperatorConverter,
    private val paymentsOperatorConverter: PaymentsOperatorConverter,
) {

    fun reverse(dto: AgentDto?): Agent? {
        // A null DTO yields null rather than an empty Agent, so callers can still see that no
        // agent was sent.
        if (dto == null) return null
        return Agent(
            agentType = dto.agentType,
            operation = dto.operation,
            transferOperator = transferOperatorConverter.reverse(dto.transferOperator),
            paymentsOperator = paymentsOperatorConverter.reverse(dto.paymentsOperator),
            phones = dto.phones,
        )
    }
}
