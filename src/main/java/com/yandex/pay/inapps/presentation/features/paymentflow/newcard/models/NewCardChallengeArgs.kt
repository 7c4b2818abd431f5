/*
 * Carries the purchase token, card-binding flag, order amount and currency code as one Parcelable
 * value.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models

import android.os.Parcelable

import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from these constructor properties.
 */
@Parcelize
internal data class NewCardChallengeArgs(
    val purchaseToken: String,
    val isCardBindingAvailable: Boolean,
    val orderAmount: FinancialAmount,
    val currencyCode: String,
) : Parcelable
