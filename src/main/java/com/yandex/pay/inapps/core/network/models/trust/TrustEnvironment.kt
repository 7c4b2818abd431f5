package com.yandex.pay.inapps.core.network.models.trust

/**
 * Information about where your requests will be run.
 *
 * @param cardBindingEncodedKey key used for card binding
 * @param serviceToken service token of the merchant
 * @param regionId unique region identifier to which payment will be made
 */
data class TrustEnvironment(
    private val cardBindingEncodedKey: CardBindingEncodedKey,
    val serviceToken: ServiceToken,
    private val regionId: RegionId,
)
