/*
 * Parcels an order as its id, amount, optional label and optional item list, and rebuilds it by
 * reading the same fields in the same order. The item list is written as a presence flag, then a
 * count, then each item, so a null list and an empty list stay distinct.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.parcelize.parcelableCreator

class Order(
    private val id: OrderId,
    private val amount: FinancialAmount,
    private val label: String?,
    private val items: List<OrderItem>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeParcelable(amount, flags)
        parcel.writeString(label)
        // Flag 0 means no list. Flag 1 is followed by the size, so two items give 1, 2, then both
        // items.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // The id is read through the CREATOR that parcelableCreator obtains, mirroring the
            // direct writeToParcel call above.
            val id = parcelableCreator<OrderId>().createFromParcel(parcel)
            // The assertion relies on amount being non-null when written, which its type requires.
            val amount: FinancialAmount = parcel.readParcelable(Order::class.java.classLoader)!!
            val label: String? = parcel.readString()
            val isItemsNull = parcel.readInt()
            val items = if (isItemsNull == 0) {
                null
            } else {
                val itemsCount = parcel.readInt()
                val items = ArrayList<OrderItem>(itemsCount)
                repeat(itemsCount) {
                    items.add(OrderItem.createFromParcel(parcel))
                }
                items
            }
            return Order(
                id = id,
                amount = amount,
                label = label,
                items = items
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
