package com.yandex.pay.inapps.base.data.middleware.update

/**
 * Asks the middlewares to load their data again.
 */
internal interface MiddlewaresUpdateTrigger {
    fun triggerUpdate()
}
