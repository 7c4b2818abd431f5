package com.yandex.pay.inapps.base.core.models.cashback

/**
 * Limits on the cashback a payment method earns.
 */
class CashbackBatchItemLimit
