/*
 * Feature graph that builds a screen route from a link string to show an external link.
 */
package com.yandex.pay.inapps.base.presentation.navigation.api

import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.ScreenRoute

public interface ExternalLinkFeature : FeaturesGraph {
    public fun createExternalLinkScreen(link: String): ScreenRoute
}
