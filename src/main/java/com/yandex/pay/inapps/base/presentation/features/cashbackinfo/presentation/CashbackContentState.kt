/*
 * A class with no members and no equals override, so its instances are equal only by identity.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo.presentation

public class CashbackContentState
