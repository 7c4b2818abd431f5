/*
 * Parcels one order line as its label and amount, then its optional type and quantity. Each
 * optional field is preceded by a 0/1 presence flag, so the reader knows whether data for that
 * field follows.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.core.finances.FinancialAmount

class OrderItem(
    private val label: String,
    private val amount: FinancialAmount,
    private val type: OrderItemType?,
    private val quantity: OrderItemQuantity?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeParcelable(amount, flags)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The type is stored by its name and restored with valueOf, so renaming a constant
            // breaks reading parcels that hold the old name.
            parcel.writeString(type.name)
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quantity.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            // The arguments are read in the same order they were written: label, amount, the type
            // flag and name, then the quantity flag and data.
            return OrderItem(
                label = parcel.readString()!!,
                amount = parcel.readParcelable(OrderItem::class.java.classLoader)!!,
                type = if (parcel.readInt() == 0) null else OrderItemType.valueOf(parcel.readString()!!),
                quantity = if (parcel.readInt() == 0) null else OrderItemQuantity.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
