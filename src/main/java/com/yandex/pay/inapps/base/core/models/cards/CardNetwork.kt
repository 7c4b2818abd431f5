package com.yandex.pay.inapps.base.core.models.cards

/**
 * Payment network of a card; the backend names it in upper case (e.g. "VISA").
 */
enum class CardNetwork {
    AMEX,
    DISCOVER,
    JCB,
    MAESTRO,
    MASTERCARD,
    MIR,
    UNIONPAY,
    VISA,
    UNKNOWN;

    companion object {
        /**
         * The network the backend's name stands for (case ignored); UNKNOWN for any other name.
         */
        fun fromString(value: String): CardNetwork =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
