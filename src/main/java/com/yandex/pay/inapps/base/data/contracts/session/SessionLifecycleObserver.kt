/*
 * Reports creation and deletion of a payment session to analytics and starts or finishes the
 * session events handler to match. Each callback sends its event before it delegates to the
 * handler.
 */
package com.yandex.pay.inapps.base.data.contracts.session

import com.yandex.pay.inapps.base.core.contracts.ISessionEventsHandler
import com.yandex.pay.inapps.base.core.contracts.ISessionLifecycleObserver
import com.yandex.pay.inapps.base.metrica.events.PayEvent
import com.yandex.pay.inapps.core.network.metrica.Metrica
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SessionLifecycleObserver @Inject constructor(
    private val metrica: Metrica,
    private val sessionEventsHandler: ISessionEventsHandler
) : ISessionLifecycleObserver {

    override fun onSessionCreate(isReusable: Boolean) {
        // isReusable only goes into the event and does not change what the handler is told.
        metrica.send(PayEvent.CreatePaymentSession(isReusable))
        sessionEventsHandler.start()
    }

    override fun onSessionDelete() {
        metrica.send(PayEvent.DeletePaymentSession)
        sessionEventsHandler.finish()
    }

}
