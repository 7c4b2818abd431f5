package com.yandex.pay.inapps.domain.usecases.transaction.models.supplypayment

import com.yandex.pay.inapps.base.core.models.tokenization.TokenizedCardData
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.cards.PurchaseToken
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken

/**
 * @param tokenizeResult Cryptogram
 * @param isCardBindAfterPayment Флаг, необходимости привязки карты после платежа
 * @param serviceToken Merchant service token
 * @param oAuthToken Passport oAuth token
 * @param purchaseToken User purchase token
 * @param uid Passport UID
 */
internal data class SupplyPaymentDataParams(
    val tokenizeResult: TokenizedCardData,
    val isCardBindAfterPayment: Boolean,
    val serviceToken: ServiceToken,
    val oAuthToken: OAuthToken?,
    val purchaseToken: PurchaseToken,
    val uid: String
)
