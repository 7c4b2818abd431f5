/*
 * Analytics events for the URL-based payment flow, each subclass fixing its event name and
 * description and passing them with a parameter map to PayEvent. Every nested event tags itself
 * with payment_type "url_flow". Most add only the elapsed time as time_from_begin; the start event
 * adds split and payment-method keys from the two enums, and the finished event adds the outcome.
 */
package com.yandex.pay.inapps.base.metrica.events

/**
 * Open so the nested data classes can subclass it; unlike the cart events, parameters have no
 * default and must be supplied.
 */
internal open class EventPaymentProcess(
    override val name: String,
    override val additionalParams: Map<String, String>,
    private val description: String
) : PayEvent(
    name = name,
    additionalParams = additionalParams,
    description = description,
) {

    /**
     * Sent when payment begins; e.g. BNPL_SPLIT with SBP yields split_type "bnpl_split" and
     * payment_method "sbp".
     */
    internal data class EventPaymentProcessStarted(
        private val splitType: SplitType,
        private val paymentMethod: PaymentMethod
    ) : EventPaymentProcess(
        name = "payment_process_started",
        description = "Начат процесс оплаты",
        additionalParams = mapOf(
            "payment_type" to "url_flow",
            "split_type" to splitType.getSplitTypeKey(),
            "payment_method" to paymentMethod.getPaymentMethodKey()
        )
    )

    /**
     * Time is stored as its decimal string, e.g. 1500 becomes "1500"; the same time_from_begin
     * pattern repeats in the events below.
     */
    internal data class EventBillingEmailRequest(private val time: Long) : EventPaymentProcess(
        name = "payment_process_billing_email_request",
        description = "Запрашиваем почту пользователя для чека",
        additionalParams = mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString()
        )
    )

    internal data class EventPaymentProcessChallenge(private val time: Long) : EventPaymentProcess(
        name = "payment_process_challenge",
        description = "Начался челлендж пользователя",
        additionalParams = mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString()
        )
    )

    /**
     * Same shape as the other timed events; only name and description differ.
     */
    internal data class NewSbpPaymentTokenChallenge(private val time: Long) : EventPaymentProcess(
        name = "payment_process_new_sbp_token_challenge",
        description = "Начался челлендж оплаты новым счетом сбп",
        additionalParams = mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString()
        )
    )

    internal data class EventPaymentTfaCodeChallenge(private val time: Long) : EventPaymentProcess(
        name = "payment_process_tfa_code_challenge",
        description = "Начался tfa челлендж",
        additionalParams = mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString()
        )
    )

    internal data class EventPaymentProcessFingerprinting(private val time: Long) :
        EventPaymentProcess(
            name = "payment_process_fingerprinting",
            description = "Началась проверка отпечатка фингерпринтинг",
            additionalParams = mapOf(
                "payment_type" to "url_flow",
                "time_from_begin" to time.toString()
            )
        )

    internal data class EventPaymentProcessFinishLoading(private val time: Long) :
        EventPaymentProcess(
            name = "payment_process_finish_loading",
            description = "Завершаем процесс оплаты",
            additionalParams = mapOf(
                "payment_type" to "url_flow",
                "time_from_begin" to time.toString()
            )
        )

    /**
     * The only event in this hierarchy carrying an outcome; is_success holds "true" or "false"
     * alongside the elapsed time.
     */
    internal data class EventPaymentProcessFinished(
        private val time: Long,
        private val isSuccess: Boolean
    ) :
        EventPaymentProcess(
            name = "payment_process_finished",
            description = "Процесс оплаты завершен",
            additionalParams = mapOf(
                "payment_type" to "url_flow",
                "time_from_begin" to time.toString(),
                "is_success" to isSuccess.toString()
            )
        )

    /**
     * Maps split choices to the string keys sent in split_type.
     */
    internal enum class SplitType(
        private val splitTypeKey: String,
    ) {
        NO_SPLIT("no_split"),
        BNPL_SPLIT("bnpl_split");

        fun getSplitTypeKey() = splitTypeKey
    }

    /**
     * Maps payment methods to the string keys sent in payment_method.
     */
    internal enum class PaymentMethod(
        private val paymentMethodKey: String,
    ) {
        CARD("card"),
        SBP("sbp");

        fun getPaymentMethodKey() = paymentMethodKey
    }
}
