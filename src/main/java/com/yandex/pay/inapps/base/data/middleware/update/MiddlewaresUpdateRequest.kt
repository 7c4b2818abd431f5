package com.yandex.pay.inapps.base.data.middleware.update

/**
 * One request to reload the middlewares' data.
 */
internal object MiddlewaresUpdateRequest
