/*
 * Defines the analytics events of the bank selection screen, each with a fixed event name. Only
 * the launch event carries a parameter, is_launched, which records whether the bank app was
 * started, as the string "true" or "false".
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.metrica

import com.yandex.pay.inapps.core.analytics.api.Event

internal sealed class EventBankSelection(
    override val name: String,
    override val additionalParams: Map<String, String> = mapOf(),
    private val description: String
) : Event() {

    object ShowScreen : EventBankSelection(
        name = "bank_selection_show_screen",
        description = "Пользователь увидел экран выбора банков"
    )

    object BankSelected : EventBankSelection(
        name = "bank_selection_bank_selected",
        description = "Пользователь выбрал банк"
    )

    data class BankLaunched(
        val launched: Boolean
    ) : EventBankSelection(
        name = "bank_selection_bank_launched",
        additionalParams = mapOf("is_launched" to launched.toString()),
        description = "Запуск выбранного банка"
    )
}
