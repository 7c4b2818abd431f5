/*
 * Holds the selection states shared by the card and SBP token contracts.
 */
package com.yandex.pay.inapps.core.widgets.payments.contracts

internal interface UserPaymentMethodInfo {
    enum class Selection {
        SELECTED, UNSELECTED, LOCKED
    }
}
