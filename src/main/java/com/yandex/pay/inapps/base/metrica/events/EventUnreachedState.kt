/*
 * Analytics events flagging inconsistent payment result screens, where the shown result disagrees
 * with the transaction state; each is a parameterless singleton forwarded to PayEvent.
 */
package com.yandex.pay.inapps.base.metrica.events

/**
 * События о состояниях, которые не должны быть достигнуты.
 */
internal sealed class EventUnreachedState(
    override val name: String,
    private val description: String,
    override val additionalParams: Map<String, String> = mapOf(),
) : PayEvent(
    name = name,
    additionalParams = additionalParams,
    description = description,
) {

    /**
     * Uses the empty default parameters, so only name and description identify it; the success
     * counterpart below does the same.
     */
    internal object PaymentResultFailWrongState : EventUnreachedState(
        name = "payment_result_fail_wrong_state",
        description = "Пользователь попал на экран ошибки оплаты, но состояние транзакции не является ошибкой"
    )

    internal object PaymentResultSuccessWrongState : EventUnreachedState(
        name = "payment_result_success_wrong_state",
        description = "Пользователь попал на экран успешной оплаты, но состояние транзакции не является успешным"
    )
}
