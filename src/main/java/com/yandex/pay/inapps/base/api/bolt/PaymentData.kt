/*
 * Declares a closed family of parcelable payment data. Its one variant carries a payment URL and
 * optional metadata, written as the URL, then a presence flag, then the metadata only when it is
 * present.
 */
package com.yandex.pay.inapps.base.api.bolt

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.api.Metadata
import kotlinx.parcelize.parcelableCreator

sealed interface PaymentData : Parcelable {

    data class PaymentUrlFlowData(
        val paymentUrl: String,
        val metadata: Metadata?
    ) : PaymentData {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(paymentUrl)
            // 0 marks absent metadata and 1 marks present, and the reader checks this flag before
            // reading any metadata bytes.
            if (metadata == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                metadata.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<PaymentUrlFlowData> {
            override fun createFromParcel(parcel: Parcel): PaymentUrlFlowData {
                // The non-null assertion holds because writeToParcel always writes the non-null
                // URL first.
                return PaymentUrlFlowData(
                    paymentUrl = parcel.readString()!!,
                    metadata = if (parcel.readInt() == 0) null else parcelableCreator<Metadata>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentUrlFlowData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
