/*
 * Parcelable payload for the failed-payment screen: whether an error occurred and an optional
 * reason code, which may be null.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.fail

import android.os.Parcelable

import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PaymentResultFailData(
    val isError: Boolean,
    val errorReasonCode: TransactionError.ErrorReasonCode?
) : Parcelable
