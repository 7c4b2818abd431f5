package com.yandex.pay.inapps.base.presentation.features.payment.sbp

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult
import kotlinx.parcelize.Parcelize

/**
 * What the SBP bank choice (shown in the bottom sheet) hands back: the bank whose app was opened,
 * or a cancel (closed or swiped out).
 */
internal sealed interface SelectedBankIdResult : BottomSheetResult {

    /**
     * Parcelled by hand: the bank's member id is written as its string.
     */
    data class Selected(val id: AvailablePaymentsBank.MemberId) : SelectedBankIdResult {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id.id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Selected> = object : Parcelable.Creator<Selected> {
                override fun createFromParcel(source: Parcel): Selected =
                    Selected(AvailablePaymentsBank.MemberId(source.readString()!!))

                override fun newArray(size: Int): Array<Selected?> = arrayOfNulls(size)
            }
        }
    }

    @Parcelize
    object Cancelled : SelectedBankIdResult
}
