/*
 * Amount argument errors; NegativeAmount is the only kind, with a fixed message.
 */
package com.yandex.pay.inapps.core.finances.exceptions

sealed class AmountException(message: String) : IllegalArgumentException(message) {
    class NegativeAmount : AmountException("Amount must not be negative")
}
