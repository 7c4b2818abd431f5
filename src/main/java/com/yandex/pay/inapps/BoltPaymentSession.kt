/*
 * Exposes a SessionComponent as a PaymentSession, passing on its session config and metrics. The
 * launcher contract reaches the intent factory through the internal component, and binding is
 * handed back to the listener with this session.
 */
package com.yandex.pay.inapps

import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.di.session.SessionComponent

public class BoltPaymentSession internal constructor(
    internal val sessionComponent: SessionComponent,
) : PaymentSession {

    override val sessionConfig: SessionConfig = sessionComponent.sessionConfig

    override fun bindTo(
        sessionListener: SessionListener,
        args: SessionListenerArgs,
    ) {
        // The listener performs the binding; args pass through unchanged.
        sessionListener.bindTo(
            session = this,
            args = args,
        )
    }

    public fun provideMetrica(): Metrica {
        return sessionComponent.metrica()
    }
}
