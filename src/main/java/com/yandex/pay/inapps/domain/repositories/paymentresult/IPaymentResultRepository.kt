package com.yandex.pay.inapps.domain.repositories.paymentresult

import com.yandex.pay.inapps.YPayResult

interface IPaymentResultRepository {
    /**
     * Save payment response.
     */
    fun save(result: YPayResult)

    /**
     * Return saved payment result.
     */
    fun get(): YPayResult

    /**
     * Clears the saved result. What get() returns afterwards is left to implementations.
     */
    fun resetResult()
}
