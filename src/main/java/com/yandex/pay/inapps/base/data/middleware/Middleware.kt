package com.yandex.pay.inapps.base.data.middleware

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Starts its work on the given coroutine scope and returns the Job for that work.
 */
internal interface Middleware {
    fun bindOnScope(scope: CoroutineScope): Job
}
