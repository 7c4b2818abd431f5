package com.yandex.pay.inapps.core.widgets.payments.contracts

/**
 * An item of the vertical list of saved payment methods ([com.yandex.pay.inapps.core.widgets.payments.BasePaymentView]).
 */
internal interface BasePaymentContract
