package com.yandex.pay.inapps

/**
 * A config class, that is used for initializing SDK to use inside the client-application. This
 * config must be used within the session creation logic and/or interactions with SDK as a part of
 * its common abstractions.
 *
 * @property merchantData represents necessary information about which merchant this session
 * belongs to.
 *
 * @property environment represents YPayApiEnvironment that target payment operation will be executed on.
 */
data class YPayConfig(
    val merchantData: MerchantData,
    val environment: YPayApiEnvironment = YPayApiEnvironment.PROD
)
