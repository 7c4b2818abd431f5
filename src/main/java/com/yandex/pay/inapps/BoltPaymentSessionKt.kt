/*
 * Unchecked downcast used by the launcher contract; any other PaymentSession implementation fails
 * at runtime with ClassCastException.
 */
@file:JvmName("BoltPaymentSessionKt")

package com.yandex.pay.inapps

internal fun PaymentSession.toBoltSession(): BoltPaymentSession {
    return this as BoltPaymentSession
}
