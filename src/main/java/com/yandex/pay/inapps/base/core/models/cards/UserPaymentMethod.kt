/*
 * Sealed root for payment methods, with an inline Id wrapping a String.
 */
package com.yandex.pay.inapps.base.core.models.cards

sealed interface UserPaymentMethod {

    @JvmInline
    value class Id(val value: String)
}
