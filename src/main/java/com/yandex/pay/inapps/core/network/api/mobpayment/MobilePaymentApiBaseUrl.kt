package com.yandex.pay.inapps.core.network.api.mobpayment

/**
 * Base URL of the mobile payment API, ending with '/'.
 */
data class MobilePaymentApiBaseUrl(val value: String)
