/*
 * Caches payment sessions by key in a concurrent map. Each session wraps a session component from
 * the factory, whose lifecycle observer is notified on creation and on removal. A YPayConfig is
 * converted to a BaseConfig first. Once a key is cached, later configs for it are ignored.
 * Sessions can be cleared by key or by instance.
 */
package com.yandex.pay.inapps.data.session

import com.yandex.pay.inapps.BoltPaymentSession
import com.yandex.pay.inapps.PaymentSession
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.data.config.ConfigConverter
import com.yandex.pay.inapps.di.session.SessionComponent
import com.yandex.pay.inapps.toBoltSession

import java.util.concurrent.ConcurrentHashMap

internal class PaymentSessionFacade(
    private val sessionComponentFactory: SessionComponent.Factory,
    private val configConverter: ConfigConverter,
) {

    private val sessionMap = ConcurrentHashMap<PaymentSessionKey, PaymentSession>()

    fun getSessionWithConfig(sessionKey: PaymentSessionKey, config: YPayConfig): PaymentSession {
        val baseConfig = configConverter.convert(config)
        return getSessionInternal(sessionKey, baseConfig)
    }

    fun sessionComponent(sessionKey: PaymentSessionKey, config: BaseConfig): SessionComponent {
        return getSessionInternal(sessionKey, config)
            .toBoltSession()
            .sessionComponent
    }

    fun clearSessionWithKey(sessionKey: PaymentSessionKey) {
        val session = sessionMap.remove(sessionKey)
            ?: return

        session.toBoltSession()
            .sessionComponent
            .sessionLifecycleObserver
            .onSessionDelete()
    }

    fun clearSession(session: PaymentSession) {
        // Scans the entries and compares with ==. A session that is not in the map is ignored.
        val key = sessionMap.entries
            .firstOrNull { (_, s) -> s == session }?.key
            ?: return

        clearSessionWithKey(key)
    }

    private fun getSessionInternal(key: PaymentSessionKey, config: BaseConfig): PaymentSession {
        return sessionMap[key] ?: run {
            val sessionComponent = sessionComponentFactory.create(key, config)

            sessionComponent.sessionLifecycleObserver.onSessionCreate(true)

            val newSession = BoltPaymentSession(sessionComponent)
            // If another thread stored a session first, putIfAbsent returns that one, so every
            // caller for a key gets the same instance. Otherwise it returns null and the new
            // session is used.
            sessionMap.putIfAbsent(key, newSession) ?: newSession
        }
    }
}
