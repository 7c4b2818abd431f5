/*
 * Parcelable pair of a card number and a date, both held as strings.
 */
package com.yandex.pay.inapps.feature.nfc.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class NfcResult(
    val cardNumber: String,
    val date : String,
) : Parcelable
