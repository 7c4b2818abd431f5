package com.yandex.pay.inapps.core.network.models.frontback

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.models.trust.ServiceToken

/**
 * Параметры для запроса SupplyPaymentDataRequest.
 */
data class SupplyPaymentDataRequestParams (
    val dto: SupplyPaymentDataRequestDto,

    // Авторизационный токен
    val oAuthToken: OAuthToken?,

    // Сервисный токен
    val serviceToken: ServiceToken,
    // UID Яндекс.Аккаунта
    val uid: String,
)
