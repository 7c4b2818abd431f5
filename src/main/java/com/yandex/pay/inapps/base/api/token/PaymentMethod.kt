/*
 * Carries one payment method's settings across an Android Parcel. writeToParcel emits the fields
 * in a fixed sequence, and Creator.createFromParcel reads them back in that same sequence, so the
 * two must change together. Enum values travel as their names, lists as a size followed by their
 * items, and the nested gateway objects write themselves inline.
 */
package com.yandex.pay.inapps.base.api.token

import android.os.Parcel
import android.os.Parcelable

import com.yandex.pay.inapps.base.core.models.cards.AuthMethod
import com.yandex.pay.inapps.base.core.models.cards.CardNetwork
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType

/**
 * The constructor is private, so only code inside this class, such as Creator, can build
 * instances.
 */
public class PaymentMethod private constructor(

    private val allowedAuthMethods: List<AuthMethod>,

    private val type: PaymentMethodType,

    private val gateway: Gateway,

    private val allowedCardNetworks: List<CardNetwork>,

    private val gatewayMerchantId: GatewayMerchantId,

) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // Each list is written as its Int size and then one name per element, so an empty list
        // writes just 0.
        run { val list = allowedAuthMethods; out.writeInt(list.size); for (v in list) { out.writeString(v.name) } }
        out.writeString(type.name)
        gateway.writeToParcel(out, flags)
        run { val list = allowedCardNetworks; out.writeInt(list.size); for (v in list) { out.writeString(v.name) } }
        gatewayMerchantId.writeToParcel(out, flags)
    }

    public class Creator : Parcelable.Creator<PaymentMethod> {
        public override fun createFromParcel(parcel: Parcel): PaymentMethod {
            // valueOf throws IllegalArgumentException if a name is not a constant of the enum on
            // the reading side, and !! throws if a string comes back null.
            return PaymentMethod(
                allowedAuthMethods = parcel.readInt().let { size -> ArrayList<AuthMethod>(size).apply { repeat(size) { add(AuthMethod.valueOf(parcel.readString()!!)) } } },
                type = PaymentMethodType.valueOf(parcel.readString()!!),
                gateway = Gateway.CREATOR.createFromParcel(parcel),
                allowedCardNetworks = parcel.readInt().let { size -> ArrayList<CardNetwork>(size).apply { repeat(size) { add(CardNetwork.valueOf(parcel.readString()!!)) } } },
                gatewayMerchantId = GatewayMerchantId.CREATOR.createFromParcel(parcel),
            )
        }

        public override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls<PaymentMethod>(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentMethod> = Creator()
    }
}
