package com.yandex.pay.inapps.base.data.middleware

import kotlinx.coroutines.Job

/**
 * Starts the session's middlewares, and stops them.
 */
internal interface MiddlewareBinder {
    fun bind(): Job
    fun unbind()
}
