/*
 * Carries a payment session's merchant data and API environment as a Parcelable BaseConfig that
 * can be passed between Android components. Only merchantData and the environment's enum name go
 * into the parcel, in that order. The auth-method and card-network lists are always empty, so they
 * are recreated on construction rather than parceled.
 */
package com.yandex.pay.inapps.data.config

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.core.models.cards.AuthMethod
import com.yandex.pay.inapps.base.core.models.cards.CardNetwork
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.network.models.environment.Environment

internal data class BoltConfig(
    override val merchantData: MerchantData,
    override val environment: Environment,
) : BaseConfig {
    override val allowedAuthMethods: List<AuthMethod> = emptyList()
    override val allowedCardNetworks: List<CardNetwork> = emptyList()

    /**
     * Reads the fields in the same order writeToParcel writes them; a null value or an unknown
     * environment name throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<MerchantData>(MerchantData::class.java.classLoader)!!,
        Environment.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(merchantData, flags)
        parcel.writeString(environment.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BoltConfig> {
        override fun createFromParcel(parcel: Parcel): BoltConfig = BoltConfig(parcel)
        override fun newArray(size: Int): Array<BoltConfig?> = arrayOfNulls(size)
    }
}
