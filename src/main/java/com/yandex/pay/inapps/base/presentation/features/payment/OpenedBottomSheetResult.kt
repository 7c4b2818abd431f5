/*
 * A stateless singleton bottom-sheet result that can cross a Parcel. Writing stores a single int
 * 1, and reading consumes that int and returns the same object, so the singleton's identity
 * survives the round trip.
 */
package com.yandex.pay.inapps.base.presentation.features.payment

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

internal object OpenedBottomSheetResult : BottomSheetResult {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<OpenedBottomSheetResult?> = object : Parcelable.Creator<OpenedBottomSheetResult?> {
        override fun createFromParcel(parcel: Parcel): OpenedBottomSheetResult {
            // The int is read only to keep the parcel's read position in step with what
            // writeToParcel wrote. Its value is ignored.
            parcel.readInt()
            return OpenedBottomSheetResult
        }

        override fun newArray(size: Int): Array<OpenedBottomSheetResult?> {
            return arrayOfNulls(size)
        }
    }
}
