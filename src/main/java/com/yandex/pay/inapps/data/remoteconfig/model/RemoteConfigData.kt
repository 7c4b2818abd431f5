/*
 * Combines four config sections, but only the web view and retry sections are readable from
 * outside.
 */
package com.yandex.pay.inapps.data.remoteconfig.model

internal data class RemoteConfigData(
    val webViewPaymentData: WebViewPaymentData,
    private val featureTogglesData: FeatureTogglesData,
    private val bannerData: BannerData,
    val retriesData: RetriesData
) {
}
