/*
 * Callbacks for session creation, with a flag for whether it is new, and deletion.
 */
package com.yandex.pay.inapps.base.core.contracts

internal interface ISessionLifecycleObserver {

    fun onSessionCreate(sessionNewCreated: Boolean)

    fun onSessionDelete()
}
