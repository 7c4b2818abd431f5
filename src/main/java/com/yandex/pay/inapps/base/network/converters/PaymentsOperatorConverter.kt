/*
 * Maps a nullable payments-operator DTO to the domain PaymentsOperator, carrying over only its
 * phones.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.core.models.renderdetails.PaymentsOperator
import com.yandex.pay.inapps.core.network.models.PaymentsOperatorDto
import javax.inject.Inject

internal class PaymentsOperatorConverter @Inject constructor() {

    /**
     * Null in gives null out, and phones is passed through unchanged.
     */
    fun reverse(dto: PaymentsOperatorDto?) = dto?.let {
        PaymentsOperator(dto.phones)
    }
}
