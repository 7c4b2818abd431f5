/*
 * Declares the configuration shape shared by the payment setup as a Parcelable. It holds the
 * target environment, the merchant details, and the allowed auth methods and card networks.
 */
package com.yandex.pay.inapps.base.core.models.config

import android.os.Parcelable
import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.core.models.cards.AuthMethod
import com.yandex.pay.inapps.base.core.models.cards.CardNetwork
import com.yandex.pay.inapps.core.network.models.environment.Environment

internal interface BaseConfig : Parcelable {
    val environment: Environment
    val merchantData: MerchantData
    val allowedAuthMethods: List<AuthMethod>
    val allowedCardNetworks: List<CardNetwork>
}
