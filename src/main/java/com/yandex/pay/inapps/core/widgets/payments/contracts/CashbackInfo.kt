/*
 * Empty class with no fields, used as the cashback type of UserSbpTokenContract.
 */
package com.yandex.pay.inapps.core.widgets.payments.contracts

internal class CashbackInfo
