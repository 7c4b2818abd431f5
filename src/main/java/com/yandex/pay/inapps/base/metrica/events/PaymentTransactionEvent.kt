/*
 * Defines the analytics events for a payment transaction's lifecycle. There are two fixed signals,
 * one for starting creation and one for a creation failure, and a status event whose parameters
 * carry the previous status, the current status and the transaction id. Each subtype passes its
 * name and parameters up to Event and also implements Signal.
 */
package com.yandex.pay.inapps.base.metrica.events

import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.Signal

/**
 * additionalParams defaults to an empty map, so parameterless events supply only a name and a
 * description. The description stays private and is not exposed through Event.
 */
internal sealed class PaymentTransactionEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    private val description: String,
) : Event() {

    object TransactionCreating : PaymentTransactionEvent(
        name = "payment_transaction_creating",
        description = "Создание платежной транзакции",
    ), Signal

    object TransactionCreationError : PaymentTransactionEvent(
        name = "payment_transaction_creation_error",
        description = "Ошибка создания транзакции",
    ), Signal

    /**
     * The three constructor values are placed into additionalParams once, at construction, under
     * the keys prev_status, current_status and transaction_id. Because this is a data class, two
     * instances with equal values compare equal.
     */
    data class TransactionStatus(
        private val prevStatus: String,
        private val currentStatus: String,
        private val transactionId: String,
    ) : PaymentTransactionEvent(
        name = "payment_transaction_status",
        additionalParams = mapOf(
            "prev_status" to prevStatus,
            "current_status" to currentStatus,
            "transaction_id" to transactionId
        ),
        description = "Статус транзакции",
    ), Signal
}
