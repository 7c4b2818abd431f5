/*
 * Holds one payment result in an atomic slot shared by the injected singleton. The slot starts as
 * Cancelled and returns to Cancelled on reset.
 */
package com.yandex.pay.inapps.data.repositories.paymentresult

import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.domain.repositories.paymentresult.IPaymentResultRepository

import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PaymentResultRepositoryImpl @Inject constructor() : IPaymentResultRepository {
    private val paymentResultRef = AtomicReference<YPayResult>(YPayResult.Cancelled)

    override fun get(): YPayResult = paymentResultRef.get()

    // Only the first result after a reset is kept; later saves are ignored.
    override fun save(value: YPayResult) {
        // compareAndSet compares references, so the swap happens only while the stored value is
        // the exact Cancelled instance.
        paymentResultRef.compareAndSet(YPayResult.Cancelled, value)
    }

    override fun resetResult() {
        paymentResultRef.set(YPayResult.Cancelled)
    }
}
