package com.yandex.pay.inapps.core.network.common

/**
 * Names the backend a request goes to; NetworkFacade picks the [Network] registered under it.
 */
enum class NetworkName {
    Pay,
    Trust,
    MobilePayment,
}
