package com.yandex.pay.inapps.presentation.features.paymentflow.result

/**
 * What a result screen does when its main button is pressed.
 */
internal interface IResultActionHandler {
    fun mainButtonClicked()
}
