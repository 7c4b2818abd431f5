package com.yandex.pay.inapps.base.api.extensions

import com.yandex.pay.inapps.base.api.Locale
import com.yandex.pay.inapps.base.api.YPay

/**
 * The locale the SDK's screens are shown in.
 */
fun currentPayLocale(): Locale = YPay.locale
