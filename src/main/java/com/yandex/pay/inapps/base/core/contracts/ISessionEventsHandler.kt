package com.yandex.pay.inapps.base.core.contracts

/**
 * Work tied to a payment session's life: start when the session is created, finish when it is
 * dropped.
 */
internal interface ISessionEventsHandler {
    fun start()
    fun finish()
}
